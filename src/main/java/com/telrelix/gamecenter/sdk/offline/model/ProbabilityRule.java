package com.telrelix.gamecenter.sdk.offline.model;

/**
 * A share in percent of the later lottery rolls: type 0 no match, 2 a pair, others three of the
 * prizes with the given label.
 */
public class ProbabilityRule {
    int type;
    int probability;
    int label;

    public ProbabilityRule(int type, int probability, int label) {
        this.type = type;
        this.probability = probability;
        this.label = label;
    }

    public int getType() {
        return type;
    }

    public int getProbability() {
        return probability;
    }

    public int getLabel() {
        return label;
    }
}
