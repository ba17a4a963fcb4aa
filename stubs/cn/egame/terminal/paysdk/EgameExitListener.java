/** Stand-in for China Telecom's egame billing SDK: the exit dialog listener. */
package cn.egame.terminal.paysdk;

public interface EgameExitListener {
	void exit();

	void cancel();
}
