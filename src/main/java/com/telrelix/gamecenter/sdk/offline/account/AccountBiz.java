/*
 * Keeps the player's accounts on the device in step with the server for an offline game SDK,
 * through sign-up, login, token renewal, profile changes and avatar images. Each public method
 * calls the server through one AccountRequest and, on a positive status, writes the result into
 * three DualStore stores and into the shared SdkState.handler account. The "splr_" store holds
 * account JSON by username, the "sptr_" store holds token JSON by username, and the "spv_" store
 * holds the last-login username under "spllu". Updates that change the stored key rebuild all
 * three entries in a fixed order, so the token moves with the account. Avatars are cached as PNG
 * files on external storage when it is mounted and under the app data directory when it is not,
 * and are downloaded on a cache miss.
 */
package com.telrelix.gamecenter.sdk.offline.account;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.api.AccountAPI;
import com.telrelix.gamecenter.sdk.offline.config.ApiConfig;
import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.model.Account;
import com.telrelix.gamecenter.sdk.offline.model.ApiResult;
import com.telrelix.gamecenter.sdk.offline.model.Response;
import com.telrelix.gamecenter.sdk.offline.model.Token;
import com.telrelix.gamecenter.sdk.offline.request.AccountRequest;
import com.telrelix.gamecenter.sdk.offline.util.AppUtils;
import com.telrelix.gamecenter.sdk.offline.util.ConfigFiles;
import com.telrelix.gamecenter.sdk.offline.util.DualStore;
import com.telrelix.gamecenter.sdk.offline.util.ImageDownloader;
import com.telrelix.gamecenter.sdk.offline.util.Logger2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccountBiz {
    /**
     * Application context passed to every DualStore call, so all stores are read and written
     * through this one context.
     */
    private Context context;
    /**
     * The single server client used by all remote calls except signRequest.
     */
    private AccountRequest remoteApi;

    public AccountBiz(Context appContext) {
        this.context = appContext;
        this.remoteApi = new AccountRequest(appContext);
    }

    /**
     * Counts the entries in dir whose names end with suffix, without looking into subdirectories.
     * For example, with "1.png", "2.png" and "a.txt" and suffix ".png" it returns 2. It returns 0
     * for a null dir, a dir that does not exist, or a dir that lists as null or empty.
     */
    private static int countFilesWithSuffix( File dir, String suffix) {
        int count = 0;
        if (((dir != null) && (dir.exists())))
        {
            String[] files = dir.list();
            if ((files != null) && (files.length > 0))
            {
                int len = files.length;
                for (int i = 0; i < len; i++) {
                    String file = files[i];
                    if (file.endsWith(suffix)) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    /**
     * Returns the bitmap for a numbered system avatar, cached as "<id>.png". For id 5 it reads the
     * cached "5.png" if present, otherwise downloads ApiConfig.sysAvatarUrl + "5.png" into the
     * cache and decodes it. Any exception is logged and gives null.
     */
    private Bitmap loadSystemAvatar( int avatarId) {
        Bitmap bitmap = null;
        try
        {
            String sysAvatarDir = Constants.PATH_SYS_AVATAR;
            String dirPath;
            if (AppUtils.isSdCardMounted()) {
                dirPath = new StringBuilder().append(Environment.getExternalStorageDirectory().getPath()).append("/").append(sysAvatarDir).toString();
            } else {
                dirPath = "/data/data/" + this.context.getPackageName() + "/" + sysAvatarDir;
            }
            // The directory is created before the exists check and before the download, so the
            // downloader always has a folder to write into.
            ConfigFiles.makeDirs(dirPath);
            String fileName = new StringBuilder().append(avatarId).append(".png").toString();
            // The path is plain concatenation with no separator added, so it matches the file the
            // downloader writes only if dirPath ends in a separator.
            String filePath = new StringBuilder().append(dirPath).append(fileName).toString();
            File file = new File(filePath);
            if (file.exists()) {
                bitmap = BitmapFactory.decodeFile(filePath);
            } else {
                String url = new StringBuilder().append(ApiConfig.sysAvatarUrl).append(avatarId).append(".png").toString();
                ImageDownloader downloader = new ImageDownloader(fileName, url, dirPath);
                downloader.download();
                // The same file is decoded right after download; if nothing usable was written,
                // BitmapFactory.decodeFile returns null and so does this method.
                bitmap = BitmapFactory.decodeFile(filePath);
            }
        }
        catch (Exception e)
        {
            Logger2.printException(e);
        }
        return bitmap;
    }

    /**
     * Turns a token into a two-field JSON string with keys "token" and "expired_time", the same
     * keys jsonToToken reads back. A null token, or a failure while building the JSON, gives null.
     */
    private static String tokenToJson( Token token)
    {
        if (token != null) {
            try
            {
                JSONObject json = new JSONObject();
                json.put("token", token.value);
                json.put("expired_time", token.expiredTime);
                return json.toString();
            }
            catch (Exception e)
            {
                Logger2.printException(e);
            }
        }
        return null;
    }

    /**
     * Writes the account's JSON into the "splr_" store under its username, replacing any record
     * with that key. It then makes that username the last login, so every saved account also
     * becomes the last-login one.
     */
    private void saveAccountLocally( Account account) {
        if (account != null)
        {
            String storeName = "splr_" + ApiConfig.getStoreSuffix();
            String key = account.username;
            String value = accountToJson(account);
            DualStore.putValue(this.context, storeName, key, value);
            saveLastLoginUsername(account.username);
        }
    }

    /**
     * Re-saves an account whose username may differ from the stored key. The token is read first
     * because the next call removes it; then the old records go and account, last login and token
     * are written under account.username. For example, with username "a" and account.username "b",
     * the token read from key "a" ends up under key "b".
     */
    private void saveLoginSession( String username,  Account account) {
        if (account != null)
        {
            Token token = getToken(username);

            saveTokenOwner(username);
            // Clearing the last login here, and again inside removeAccount when it still points at
            // username, is overwritten two lines later by the explicit save.
            deleteLastLoginUsername();
            removeAccount(username);
            saveLastLoginUsername(account.username);
            saveAccountLocally(account);
            saveToken(account.username, token);
        }
    }

    /**
     * Stores the token JSON under username in the "sptr_" store. getToken is the matching read.
     */
    private void saveToken( String username, Token token)
    {
        String storeName = "sptr_" + ApiConfig.getStoreSuffix();
        String key = username;
        String value = tokenToJson(token);
        DualStore.putValue(this.context, storeName, key, value);
    }

    /**
     * Serialises an account for the "splr_" store using the same keys jsonToAccount reads. Null or
     * empty avatar, nickname and email are left out, and the password is written only when
     * rememberPassword is set. On an exception it logs and returns null.
     */
    private static String accountToJson( Account account)
    {
        String str = null;
        try
        {

            JSONObject json = new JSONObject();
            json.put("uid", account.uid);
            json.put("is_remember_pwd", account.rememberPassword);
            json.put("is_auto_login", account.autoLogin);
            json.put("joycoin", account.joycoin);
            // Leaving out an empty avatar is safe because jsonToAccount turns a missing "avatar"
            // back into "", which getAvatar treats as "use the system avatar".
            if ((account.avatar != null) && (!"".equals(account.avatar))) {
                json.put("avatar", account.avatar);
            }
            json.put("system_avatar", account.systemAvatar);
            if ((account.nickname != null) && (!"".equals(account.nickname))) {
                json.put("nickname", account.nickname);
            }
            json.put("username", account.username);
            json.put("gender", account.gender);
            json.put("user_type", account.userType);
            if ((account.email != null) && (!"".equals(account.email))) {
                json.put("email", account.email);
            }
            // Forgetting the password stops it from reaching storage. jsonToAccount applies the
            // same flag when reading, so a stored password is ignored unless rememberPassword is
            // true.
            if (account.rememberPassword) {
                json.put("password", account.password);
            }
            json.put("regTime", account.regTime);
            str = json.toString();
        }
        catch (Exception e)
        {
            Logger2.log("AccountBiz", "将Account类转换为Json字符串异常");
            Logger2.printException(e);
        }
        return str;
    }

    /**
     * Wraps path in a File and counts the names in it that end with suffix, returning 0 when the
     * path does not exist.
     */
    private static int countFilesInPath(String path,  String suffix)
    {
        File file = new File(path);
        return countFilesWithSuffix(file, suffix);
    }

    /**
     * Renames the stored account and/or sets a new password, then rebuilds its records in the same
     * order as saveLoginSession. A null newUsername keeps the old name and a null newPassword
     * keeps the old password. The token is read under the old name and written back under the new
     * one.
     */
    private void updateAccount( String username,  String newUsername,  String newPassword) {
        Account account = getAccountByName(username);
        if (newUsername == null) {
            newUsername = username;
        }
        else {
            account.username = newUsername;
        }
        if (newPassword != null) {
            account.password = newPassword;
        }
        Token token = getToken(username);
        saveTokenOwner(username);
        deleteLastLoginUsername();
        removeAccount(username);
        // The last-login entry is set to the new name before saveAccountLocally, which sets it
        // again to account.username; the two names are the same here.
        saveLastLoginUsername(newUsername);
        saveAccountLocally(account);
        saveToken(newUsername, token);
    }

    /**
     * Parses token JSON written by tokenToJson. A null or empty string gives null. A missing key
     * leaves that Token field at its default, and a parse error is logged and gives null.
     */
    private static Token jsonToToken( String json){
        Token token = null;
        try
        {
            if ((json != null) && (!json.equals("")))
            {
                JSONObject jsonObject = new JSONObject(json);
                token = new Token();
                if (jsonObject.has("token")) {
                    token.value = jsonObject.getString("token");
                }
                if (jsonObject.has("expired_time")) {
                    token.expiredTime = jsonObject.getLong("expired_time");
                }
            }
        }
        catch (Exception e)
        {
            Logger2.printException(e);
            token = null;
        }
        return token;
    }

    /**
     * Reads the username saved under "spllu" in the "spv_" store, as written by
     * saveLastLoginUsername.
     */
    private String getLastLoginUsername() {
        String storeName = "spv_" + ApiConfig.getStoreSuffix();
        String key = "spllu";
        return DualStore.getValue(this.context, storeName, key);
    }

    // Removes the stored token entry of the given user.
    private void saveTokenOwner( String username){
        String storeName = "sptr_" + ApiConfig.getStoreSuffix();
        String key = username;
        DualStore.removeValue(this.context, storeName, key);
    }

    /**
     * Overwrites the single last-login entry; only one username is ever kept under "spllu".
     */
    private void saveLastLoginUsername( String username)
    {
        String storeName = "spv_" + ApiConfig.getStoreSuffix();
        String key = "spllu";
        String value = username;
        DualStore.putValue(this.context, storeName, key, value);
    }

    /**
     * Rebuilds an Account from "splr_" JSON, leaving defaults for missing keys. A missing avatar
     * becomes "". The token is not in the JSON, so it is read again from the "sptr_" store by
     * username. Bad JSON is logged and gives null, and getSavedAccounts skips such entries.
     */
    private  Account jsonToAccount( String json)
    {
        Account account = null;
        try
        {
            JSONObject jsonObject = new JSONObject(json);
            account = new Account();
            if (jsonObject.has("uid")) {
                account.uid = jsonObject.getInt("uid");
            }
            if (jsonObject.has("is_auto_login")) {
                account.autoLogin = jsonObject.getBoolean("is_auto_login");
            }
            if (jsonObject.has("is_remember_pwd")) {
                account.rememberPassword = jsonObject.getBoolean("is_remember_pwd");
            }
            if (jsonObject.has("joycoin")) {
                account.joycoin = jsonObject.getLong("joycoin");
            }
            if (jsonObject.has("avatar"))
            {
                account.avatar = jsonObject.getString("avatar");
            }
            else
            {
                account.avatar = "";
            }
            if (jsonObject.has("system_avatar")) {
                account.systemAvatar = jsonObject.getInt("system_avatar");
            }
            if (jsonObject.has("nickname")) {
                account.nickname = jsonObject.getString("nickname");
            }
            if (jsonObject.has("username")) {
                account.username = jsonObject.getString("username");
            }
            if (jsonObject.has("gender")) {
                account.gender = jsonObject.getInt("gender");
            }
            if (jsonObject.has("user_type")) {
                account.userType = jsonObject.getInt("user_type");
            }
            // The username must be parsed before this line because the token lookup is keyed by
            // it.
            account.token = getToken(account.username);
            if (jsonObject.has("email")) {
                account.email = jsonObject.getString("email");
            }
            if ((account.rememberPassword) && (jsonObject.has("password"))) {
                account.password = jsonObject.getString("password");
            }
            if (jsonObject.has("regTime")) {
                account.regTime = jsonObject.getLong("regTime");
            }
        }
        catch (Exception e)
        {
            Logger2.log("AccountBiz", "将Json字符串转换为Account类异常");
            Logger2.printException(e);
            account = null;
        }
        return account;
    }

    /**
     * Returns a custom avatar bitmap for a server URL. It is cached under the customer-avatar
     * folder with the file name taken from the URL, downloaded on a cache miss, and null on any
     * failure. getAvatar then falls back to the system avatar.
     */
    private Bitmap loadCustomerAvatar( String url)
    {
        Bitmap bitmap = null;
        try
        {
            String customerAvatar = Constants.PATH_CUSTOMER_AVATAR;
            String AvatarPath;
            if (AppUtils.isSdCardMounted()) {
                AvatarPath = new StringBuilder().append(Environment.getExternalStorageDirectory().getPath()).append("/").append(customerAvatar).toString();
            } else {
                AvatarPath = "/data/data/" + this.context.getPackageName() + "/" + customerAvatar;
            }
            ConfigFiles.makeDirs(AvatarPath);
            String fileName = ConfigFiles.getFileName(url);
            String avatarFilePath =  new StringBuilder().append(AvatarPath).append(fileName).toString();

            // A cached file is reused as it is and never checked against the server, so
            // uploadAvatarFile and syncAvatar overwrite it directly after an upload.
            if (new File(avatarFilePath).exists()) {
                bitmap = BitmapFactory.decodeFile(avatarFilePath);
            } else {
                ImageDownloader downloader = new ImageDownloader(fileName, url,  AvatarPath);
                downloader.download();
                bitmap = BitmapFactory.decodeFile(avatarFilePath);
            }
        }
        catch (Exception e)
        {
            Logger2.printException(e);
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Asks the server for auto-login credentials and, when an account comes back, logs in with
     * them, forcing autoLogin and rememberPassword to true. It returns an empty Response rather
     * than null when the server gives nothing or an exception occurs.
     */
    public final Response autoLogin() {
    	Response response = null;
        try
        {
            Response resp = this.remoteApi.autoLogin();
            if (resp == null) {
                resp = new Response();
            }
            response = resp;
            if (response.data != null) {
                String username = ((Account)response.data).username;
                String password = ((Account)response.data).password;
                response = loginAccount(username, password, true, true);
            }

        }
        catch (Exception e)
        {
            Logger2.printException(e);
            response = new Response();
        }
        return response;
    }

    /**
     * Uploads an avatar image with the user's stored token. On a positive status it takes the
     * returned avatar address into the shared account and saves it. The result is returned as the
     * server sent it, or as an empty Response when the server returned none.
     */
    public final Response uploadAvatarFile( String username, File file)
    {
        Response result = null;
        Token token = getToken(username);
        result = this.remoteApi.uploadAvatar(file, token);

        Response response = new Response();
        if (null == result) {
            result = response;
        }
        if ((result != null) && (result.result.status > 0))
        {
            SdkState.handler.avatar = ((String)result.data);
            saveLoginSession(username, SdkState.handler);
            String avatarFile = ConfigFiles.getFileName(SdkState.handler.avatar);

            String path;
            if (AppUtils.isSdCardMounted()) {
                path = new StringBuilder().append(Environment.getExternalStorageDirectory()).append("/").append(Constants.PATH_CUSTOMER_AVATAR).toString();
            } else {
                path = "/data/data/" + Constants.PATH_CUSTOMER_AVATAR;
            }

            ConfigFiles.makeDirs(path);

             File files = new File(new StringBuilder().append(path).append(avatarFile).toString());
            // Only an existing cached copy is replaced by the uploaded file. When there is no
            // cached copy, the image is fetched from the server the next time loadCustomerAvatar
            // runs.
            if (files.exists())
            {
                files.delete();
                ConfigFiles.copyFile(file, files);
            }
        }
        return result;
    }

    /**
     * Registers on the server and, on success, logs straight in with the same credentials, with
     * autoLogin and rememberPassword set. A non-positive status is returned in result, and a null
     * result or an exception gives an empty Response.
     */
    public final Response registerAccount( String username, String nickname, String password,  String email,  int gender)
    {
        Response loginResponse = new Response();
        try
        {
            ApiResult apiResult =
            this.remoteApi.register(username, nickname, password, email,  gender);
            if ((apiResult != null) && (apiResult.status > 0))
            {
                loginResponse = loginAccount(username, password, true, true);
                if (loginResponse == null) {
                    loginResponse = new Response();
                }
            }
            else if ((apiResult != null) && (apiResult.status <= 0))
            {
                loginResponse.result = apiResult;
            }
        }
        catch (Exception e)
        {
            Logger2.printException(e);
            loginResponse = new Response();
        }
        Response loginResult = loginResponse;
        return loginResult;
    }

    /**
     * Logs in with the stored token of this username. On success it overwrites the returned
     * account's password, flags, regTime and username with the caller's values, saves token, last
     * login and account, and publishes the account as SdkState.handler. It never returns null.
     */
    public final Response loginAccount( String username, String password, boolean autoLogin, boolean rememberPassword)
    {
        Response response = null;
        try
        {
            Token token = getToken(username);
            response = this.remoteApi.login(username, password, token);
            if (response == null) {
                Logger2.log("debug", "login : " + username + " protocol null");
                response = new Response();
            } else if ((response.result != null) && (response.result.status == -1)) {
                Logger2.log("debug", "login : " + username + " not exist");
                removeAccount(username);
            }

            if (response.data != null)
            {
                Token accountToken = ((Account)response.data).token;
                ((Account)response.data).password = password;
                ((Account)response.data).autoLogin = autoLogin;
                ((Account)response.data).rememberPassword = rememberPassword;
                ((Account)response.data).token = accountToken;
                ((Account)response.data).regTime = SdkState.sessionId;
                ((Account)response.data).username =  username;
                // Saving the token before the account means the next read through jsonToAccount
                // already finds the new token under this username.
                saveToken(((Account)response.data).username, accountToken);
                saveLastLoginUsername(((Account)response.data).username);
                saveAccountLocally((Account)response.data);
                SdkState.handler = ((Account)response.data);

            }

        }
        catch (Exception e)
        {
            Logger2.printException(e);
            response = new Response();
        }
        return response;
    }

    /**
     * Renames only the local records and the shared account; no server call is made. The account
     * for username must already be stored.
     */
    public final void changeUsername(String newUsername, String username)
    {
        updateAccount(username, newUsername, null);
        SdkState.handler.username = newUsername;
    }

    /**
     * Returns the inverse of the server's existence check for this username.
     */
    public final boolean isUsernameAvailable( String username)
    {
        return !this.remoteApi.checkUsernameExists(username);
    }

    /**
     * Sets a numbered system avatar on the server. On success it drops any custom avatar address
     * from the shared account and saves it, so getAvatar then loads the system image. Returns
     * false on a null result or a non-positive status.
     */
    public final boolean updateSystemAvatar(String username, int systemAvatar)
    {
        boolean flag = true;
        Token token = getToken(username);
        ApiResult apiResult = this.remoteApi.setSystemAvatar(systemAvatar, token);
        if ((apiResult == null) || (apiResult.status <= 0))
            flag = false;
        else {
            SdkState.handler.systemAvatar = systemAvatar;
            SdkState.handler.avatar = null;
            saveLoginSession(username, SdkState.handler);
        }
        return flag;
    }

    /**
     * Sends the profile to the server with the stored token and, on success, copies only the
     * meaningful values into the shared account before saving it. Empty strings and negative
     * numbers mean "leave as is": for example, gender -1 keeps the old gender. A null result
     * becomes a default ApiResult, whose status decides the outcome.
     */
    public final boolean updateProfile(String username, String nickname, int gender, int systemAvatar, String email)
    {
        boolean flag1 = false;
        Token token = getToken(username);
        ApiResult result = this.remoteApi.updateProfile(nickname, gender, systemAvatar, email, token);
        if (result == null) {
            result = new ApiResult();
        }
        if (result != null) {
            if (result.status > 0)
            {
                if ((nickname != null) && (!nickname.equals(""))) {
                    SdkState.handler.nickname = nickname;
                }
                if ((email != null) && (!email.equals(""))) {
                    SdkState.handler.email = email;
                }
                if (gender >= 0) {
                    SdkState.handler.gender = gender;
                }
                if (systemAvatar >= 0) {
                    SdkState.handler.systemAvatar = systemAvatar;
                }
                saveLoginSession(username, SdkState.handler);
                flag1 = true;
            }
            else
            {
                flag1 = false;
            }
        }
        return flag1;
    }

    /**
     * Despite its name, this changes the username on the server, after checking the password, with
     * the stored token. On success it renames the local records and the shared account and flags
     * the current account as dirty with "username" in modifiedFields. Returns false on a null
     * result or a non-positive status.
     */
    public final boolean loginWithPassword(String newUsername, String username, String password)
    {
        boolean flag = true;
        Token token = getToken(username);
        ApiResult loginResult = this.remoteApi.changeUsername(newUsername, password, token);
        if ((loginResult != null) && (loginResult.status > 0))
        {
            updateAccount(username, newUsername, null);
            SdkState.handler.username = newUsername;
            Account currentAccount = AccountAPI.getCurrentAccount();
            if (currentAccount != null)
            {
                currentAccount.dirty = flag;
                currentAccount.modifiedFields.add("username");
            }
        }
        else
        {
            flag = false;
        }
        return flag;
    }

    /**
     * Uploads a profile image and reads the server's message as JSON: "avatar" updates and saves
     * the shared account, while "url" and "data" go into the returned map. The server's result is
     * always copied into the response. data is null when there is no message, and a partly filled
     * map when parsing fails.
     */
    public final Response syncAvatar( String username, File file)
    {
        HashMap<String, String> avatarData = null;
        Token token = getToken(username);

        Response response = this.remoteApi.uploadProfileImage(file, token);
        Response result = new Response();
        if (response != null) result.result = response.result;
        if (response != null && response.result != null && response.result.msg != null)
        {
            try
            {
                JSONObject jsonResult = new JSONObject(response.result.msg);

                avatarData = new HashMap<String, String>();
                if (jsonResult.has("avatar"))
                {
                    SdkState.handler.avatar = jsonResult.getString("avatar");

                    saveLoginSession(username, SdkState.handler);
                }
                if (jsonResult.has("url")) {
                    avatarData.put("url", jsonResult.getString("url"));
                }
                if (jsonResult.has("data")) {
                    avatarData.put("data", jsonResult.getString("data"));
                }
            }
            catch (JSONException e)
            {
                Logger2.printException(e);
            }
            finally
            {
                // This runs even after a JSON error, so the cached copy of whatever avatar the
                // shared account now names is still replaced by the uploaded file when one exists.
                String avatarFile = ConfigFiles.getFileName(SdkState.handler.avatar);
                String path;
                if (AppUtils.isSdCardMounted()) {
                    path = new StringBuilder().append(Environment.getExternalStorageDirectory()).append("/").append(Constants.PATH_CUSTOMER_AVATAR).toString();
                } else {
                    path = "/data/data/" + Constants.PATH_CUSTOMER_AVATAR;
                }
                ConfigFiles.makeDirs(path);
                File avatarCacheFile = new File(new StringBuilder().append(path).append(avatarFile).toString());
                if (avatarCacheFile.exists())
                {
                    avatarCacheFile.delete();
                    ConfigFiles.copyFile(file, avatarCacheFile);
                }
            }
        }
        result.data = avatarData;


        return result;
    }

    /**
     * Loads every stored account from the "splr_" store, skips entries that fail to parse, and
     * sorts the rest by Account's natural ordering. It returns null, not an empty list, when the
     * store has no entries.
     */
    public final ArrayList getSavedAccounts() {
        ArrayList result = null;
        ArrayList accounts = new ArrayList();
        String storeName = "splr_" + ApiConfig.getStoreSuffix();

        HashMap storedValues = DualStore.getAllValues(this.context, storeName);
        if ((storedValues != null) && (storedValues.size() > 0))
        {
            Iterator iterator = storedValues.entrySet().iterator();
            while (iterator.hasNext())
            {
                Map.Entry entry = (Map.Entry)iterator.next();
                Account account = jsonToAccount((String)entry.getValue());
                if (account != null)
                    accounts.add(account);
            }
            Collections.sort(accounts);
            result = accounts;
        }

        return result;
    }

    /**
     * Changes the password only locally and in the shared account; resetPassword is the path that
     * also updates the server.
     */
    public final void changePassword( String newPassword, String username)
    {
        updateAccount(username, null, newPassword);
        SdkState.handler.password = newPassword;
    }

    /**
     * Sets the nickname locally when the stored password is null or equal to the given one, so an
     * account saved without a password accepts any value. The account for username must already be
     * stored.
     */
    public final void updateNickname( String nickname,  String username,  String password)
    {
        Account account = getAccountByName(username);

        if ((account.password == null) || (account.password.equals(password)))
        {
            account.nickname = nickname;
            saveLoginSession(username, account);
            SdkState.handler.nickname = nickname;
        }
    }

    /**
     * Checks the stored token of this username with the server; a missing token is passed on as
     * null.
     */
    public final boolean verifyToken( String username)
    {
        boolean flag = true;
        Token token = getToken(username);
        if (!this.remoteApi.verifyToken(token)) {
            flag = false;
        }
        return flag;
    }

    /**
     * Sets the city on the server and, on success, saves it on the shared account and records
     * "city" in modifiedFields at most once. A null result becomes a default ApiResult, whose
     * status decides the outcome.
     */
    public final boolean updateCity( String username, int city)
    {
        boolean flag = true;
        Token token = getToken(username);

        ApiResult result = this.remoteApi.setCity(token, city);

        if (result == null) {
            result = new ApiResult();
        }
        if (result != null)
            if (result.status > 0)
            {
                SdkState.handler.city = city;
                saveLoginSession(username, SdkState.handler);
                if (!SdkState.handler.modifiedFields.contains("city")) {
                    SdkState.handler.modifiedFields.add("city");
                }
            }
            else
            {
                flag = false;
            }
        return flag;
    }

    /**
     * Uses the custom avatar when a URL is given and falls back to the numbered system avatar when
     * the URL is null or empty or the custom image can't be loaded. Any exception gives null.
     */
    public final Bitmap getAvatar( String avatarUrl, int systemAvatar)
    {
        Bitmap bitmap = null;
        try
        {
            if ((avatarUrl == null) || (avatarUrl.equals(""))) {
                bitmap = loadSystemAvatar(systemAvatar);
            } else {
                bitmap = loadCustomerAvatar(avatarUrl);
                if (bitmap == null) {
                    bitmap = loadSystemAvatar(systemAvatar);
                }
            }
        }
        catch (Exception e)
        {
            Logger2.printException(e);
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Logs in with a raw token value by fetching the user's info. On success it binds that token
     * to the returned account, saves token, last login and account, and sets SdkState.handler. It
     * returns an empty Response, never null, when the server gives nothing or an exception occurs.
     */
    public final Response loginByToken( String tokenValue)
    {
        Response response = null;
        try
        {
            Token token = new Token();
            token.value = tokenValue;
            response = this.remoteApi.getUserInfo(token);
            if (response == null) {
                response = new Response();
            }
            if (response.data != null)
            {
                ((Account)response.data).token = token;
                saveToken(((Account)response.data).username, token);
                saveLastLoginUsername(((Account)response.data).username);
                saveAccountLocally((Account)response.data);
                SdkState.handler = ((Account)response.data);
            }
        }
        catch (Exception e)
        {
            Logger2.printException(e);
            response = new Response();
        }
        return response;
    }

    /**
     * Removes the last-login entry and, if any accounts remain, makes the last one in sorted order
     * the new last login. For example, with sorted accounts "a" and "b", "b" becomes the last
     * login.
     */
    public final void deleteLastLoginUsername()
    {	
        String storeName = "spv_" + ApiConfig.getStoreSuffix();
        String last_login_user_key = "spllu";
        DualStore.removeValue(this.context, storeName, last_login_user_key);
        ArrayList savedAccounts  = getSavedAccounts();
        if ((savedAccounts != null) && (savedAccounts.size() > 0))
        {
            Account account = (Account)savedAccounts.get(savedAccounts.size() - 1);
            if (account != null) {
                saveLastLoginUsername(account.username);
            }
        }
        Logger2.log("AccountBiz", "deleteLastLoginUsername and replace lastLoginRecord");
        return;
    }

    /**
     * Changes the password on the server with the old password and the stored token. Only on a
     * positive status does it update the local record and the shared account; otherwise it returns
     * false.
     */
    public final boolean resetPassword(String newPassword, String username,   String oldPassword)
    {
        boolean result = false;
        Token token = getToken(username);

        ApiResult resetResult = this.remoteApi.resetPassword(newPassword, oldPassword, token);
        if ((resetResult != null) && (resetResult.status > 0))
        {
            updateAccount(username, null, newPassword);
            SdkState.handler.password = newPassword;
            result = true;
        }
        return result;
    }

    /**
     * Looks up the stored account whose username is saved as the last login, giving null when none
     * is saved or it is no longer stored.
     */
    public final Account getLastLoginAccount() {
        String lastLoginUsername = getLastLoginUsername();
        return getAccountByName(lastLoginUsername);
    }

    /**
     * Trades the stored token for a new one and saves it under the same username. Returns false
     * when the server gives no response or no token, leaving the old token in place.
     */
    public final boolean refreshToken(String username){
        boolean success = false;

        Token oldToken = getToken(username);
        Response response = this.remoteApi.refreshToken(oldToken);
        if ((response != null) && (response.data != null)) {
            Token newToken = (Token)response.data;
            saveToken(username, newToken);
            success = true;
        }
        return success;
    }

    /**
     * Uses a fresh AccountRequest instead of remoteApi and returns the string its bindPhone call
     * gives for these parameters.
     */
    public final String signRequest(String openId,  String bindParams,  String extraParams)
    {
        AccountRequest accountRequest =
        new AccountRequest(this.context);

        return accountRequest.bindPhone(openId, bindParams, extraParams);
    }

    /**
     * Clears every stored account record and the "spllu" entry of the store named "spllu". Token
     * entries in the "sptr_" store are not touched.
     */
    public final void clearAllAccounts()
    {
        String storeName = "splr_" + ApiConfig.getStoreSuffix();
        DualStore.clearStore(this.context, storeName);
        DualStore.removeValue(this.context, "spllu", "spllu");
    }

    /**
     * Returns the stored token of username, or null when none is saved or its JSON can't be
     * parsed.
     */
    public final Token getToken( String username) {
        String storeName = "sptr_" + ApiConfig.getStoreSuffix();
        String key = username;
        String str = DualStore.getValue(this.context, storeName, key);
        return jsonToToken(str);
    }

    /**
     * Returns -1 when no current account exists, otherwise whatever the server's coin query
     * returns for the current account's token.
     */
    public final int getAccountStatus()
    {
        int flag = -1;
        if (AccountAPI.getCurrentAccount() == null) {
            flag = -1;
        } else {
            String str = AccountAPI.getCurrentAccount().token.value;
            flag = this.remoteApi.queryCoin(str);
        }
        return flag;
    }

    /**
     * The player's gold as the server has it (the account's coin, which the current account then
     * holds), for a web page; -1 when it can't be had.
     */
    public final int getMyGold(String param, String username) {
        Token token = getToken(username);
        return token == null ? -1 : this.remoteApi.queryCoin(token.value);
    }

    /**
     * The userId is not used; this gives the same result as getMyGold.
     */
    public final int getMyGoldForUser(String param, String username, int userId) {
        return getMyGold(param, username);
    }

    /**
     * A web page's new gold for the current account.
     */
    public final void updateMyGold(String gold, String username) {
        Account account = AccountAPI.getCurrentAccount();
        if (account != null && account.username.equals(username)) {
            // A gold string that is not a valid long throws NumberFormatException to the caller.
            // Nothing is changed when there is no current account or it belongs to a different
            // user.
            account.coin = Long.parseLong(gold);
        }
    }

    /**
     * Linear search of the sorted stored accounts for an exact username match, returning the first
     * match. A null or empty username, or no stored accounts, gives null.
     */
    public final Account getAccountByName(String username)
    {
        Account result = null;
        if ((username != null) && (!username.equals("")))
        {
            ArrayList accounts = getSavedAccounts();
            if ((accounts != null) && (accounts.size() > 0))
            {
                Iterator iterator = accounts.iterator();
                while (iterator.hasNext())
                {
                    Account account = (Account)iterator.next();
                    if (account.username.equals(username))
                    {
                        result = account;
                        break;
                    }
                }
            }
        }
        return result;
    }

    // Falls back to 13 when no cached system avatar images are found.
    public final int countAvatarFiles()
    {
        String avatarPath ;
        // For example, with storage mounted, zero PNGs on external storage and 4 under the app
        // data directory, the result is 4.
        int i = 13;
        if (AppUtils.isSdCardMounted()) {
            avatarPath = new StringBuilder().append( Environment.getExternalStorageDirectory().getPath()).append("/").append(Constants.PATH_SYS_AVATAR).toString();

            i = countFilesInPath(avatarPath, ".png");

            if (i <= 0) {
                avatarPath = "/data/data/" + this.context.getPackageName() + "/" + Constants.PATH_SYS_AVATAR;
                i = countFilesInPath(avatarPath, ".png");
                if (i <= 0)
                    i = 13;
            }
        } else {
            avatarPath = "/data/data/" + this.context.getPackageName() + "/" + Constants.PATH_SYS_AVATAR;
            i = countFilesInPath(avatarPath, ".png");
            if (i <= 0)
                i = 13;
        }
        return i;
    }

    public final boolean isRegistered(String username)
    {
        return this.remoteApi.checkUsernameExists(username);
    }

    /**
     * Logs in again with the last-login account's stored credentials and flags, first restoring
     * its regTime into SdkState.sessionId. When no last-login record exists it quick-registers a
     * new account instead.
     */
    public final Response fastLogin()
    {
        Response lastRecord = new Response();
        lastRecord.data = AccountAPI.getLastLoginRecord(context);
        Response result;
        if (lastRecord.data == null)
        {
            Logger2.log("debug", "fastLogin : reg");
            result = AccountAPI.quickReg(context);
        }
        else
        {
            SdkState.sessionId = ((Account)lastRecord.data).regTime;
            Logger2.log("debug", "fastLogin : login use local uname : " + ((Account)lastRecord.data).username);
            result = AccountAPI.login(context, ((Account)lastRecord.data).username, ((Account)lastRecord.data).password, ((Account)lastRecord.data).autoLogin, ((Account)lastRecord.data).rememberPassword);
        }
        return result;
    }

    /**
     * Deletes the stored account record of username. When it was the last login, that entry is
     * moved to another remaining account, or cleared if none is left. Its token entry is kept.
     */
    public final void removeAccount(String username)
    {
        String storeName = "splr_" + ApiConfig.getStoreSuffix();
        String key = username;
        DualStore.removeValue(this.context, storeName, key);
        String lastLoginUsername = getLastLoginUsername();
        if ((lastLoginUsername != null) && (lastLoginUsername.equals(username))) {
            deleteLastLoginUsername();
        }
    }
}
