// Stand-in for TDLib (org.drinkless.tdlib.Client, the Java side of libtdjni) and the Telegram server, in-process:
// TDLib's Java API shape, every answer computed from the seed (system property telesync.tdlib.seed, else
// seed.json beside this file) and the session. Codes are random per request, logged under tag "TDLib" as
// "...: <code>". The database directory keeps td.session (signed-in account) and td.accounts.json (sign-ups).
package org.drinkless.tdlib;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Client {
    /** Receives the answer to a request, or an update. */
    public interface ResultHandler {
        void onResult(TdApi.Object object);
    }

    /** Receives what a ResultHandler threw. */
    public interface ExceptionHandler {
        void onException(Throwable e);
    }

    public static final String SEED_PROPERTY = "telesync.tdlib.seed";
    private static final String SEED_RESOURCE = "/org/drinkless/tdlib/seed.json";
    private static final String SESSION_FILE = "td.session";
    private static final String REGISTERED_FILE = "td.accounts.json";

    private final ResultHandler updateHandler;
    private final ExceptionHandler updateExceptionHandler;
    private final ExceptionHandler defaultExceptionHandler;
    private final SecureRandom random = new SecureRandom();
    /** TDLib's own thread: requests are answered in order, answers and updates are delivered on it. */
    private final ThreadPoolExecutor thread = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), r -> {
                Thread t = new Thread(r, "TDLib stand-in");
                t.setDaemon(true);
                return t;
            });

    // Touched on the stand-in thread only.
    private TdApi.AuthorizationState state = new TdApi.AuthorizationStateWaitTdlibParameters();
    private boolean closed;
    private Runnable afterAnswer;
    private File databaseDirectory;
    private File filesDirectory;
    private final Map<Long, Account> accounts = new LinkedHashMap<>();
    private final List<JSONObject> publicChats = new ArrayList<>();
    private final Map<Integer, String> downloaded = new HashMap<>();
    private final ArrayDeque<Long> searches = new ArrayDeque<>();
    private Account me;
    private String phone;
    private Account pending;
    private String code;
    private String emailCode;

    private Client(ResultHandler updateHandler, ExceptionHandler updateExceptionHandler,
            ExceptionHandler defaultExceptionHandler) {
        this.updateHandler = updateHandler;
        this.updateExceptionHandler = updateExceptionHandler;
        this.defaultExceptionHandler = defaultExceptionHandler;
        thread.execute(() -> setState(state));
    }

    public static Client create(ResultHandler updateHandler, ExceptionHandler updateExceptionHandler,
            ExceptionHandler defaultExceptionHandler) {
        return new Client(updateHandler, updateExceptionHandler, defaultExceptionHandler);
    }

    public void send(TdApi.Function<?> query, ResultHandler resultHandler, ExceptionHandler exceptionHandler) {
        thread.execute(() -> {
            TdApi.Object result;
            try {
                result = answer(query);
            } catch (Exception e) {
                result = new TdApi.Error(500, e.toString());
            }
            deliver(resultHandler, result, exceptionHandler);
            Runnable after = afterAnswer;
            afterAnswer = null;
            if (after != null) {
                after.run();
            }
        });
    }

    public void send(TdApi.Function<?> query, ResultHandler resultHandler) {
        send(query, resultHandler, null);
    }

    /** Writes to the log as TDLib does; Robolectric tests read it with ShadowLog.getLogsForTag("TDLib"). */
    private static void log(String message) {
        android.util.Log.i("TDLib", message);
    }

    private void deliver(ResultHandler handler, TdApi.Object object, ExceptionHandler exceptionHandler) {
        if (handler == null) {
            return;
        }
        try {
            handler.onResult(object);
        } catch (Throwable e) {
            ExceptionHandler onException = exceptionHandler != null ? exceptionHandler : defaultExceptionHandler;
            if (onException != null) {
                onException.onException(e);
            }
        }
    }

    private void setState(TdApi.AuthorizationState newState) {
        state = newState;
        deliver(updateHandler, new TdApi.UpdateAuthorizationState(newState), updateExceptionHandler);
    }

    private static TdApi.Error error(int code, String message) {
        return new TdApi.Error(code, message);
    }

    private static TdApi.Error unexpected(TdApi.Function<?> query) {
        String name = query.getClass().getSimpleName();
        return error(400, "Call to " + Character.toLowerCase(name.charAt(0)) + name.substring(1) + " unexpected");
    }

    private TdApi.Object answer(TdApi.Function<?> query) throws IOException, JSONException {
        if (closed) {
            return error(500, "Request aborted");
        }
        boolean auth = query instanceof TdApi.SetTdlibParameters || query instanceof TdApi.LogOut
                || query instanceof TdApi.SetAuthenticationPhoneNumber || query instanceof TdApi.CheckAuthenticationCode
                || query instanceof TdApi.SetAuthenticationEmailAddress
                || query instanceof TdApi.CheckAuthenticationEmailCode
                || query instanceof TdApi.CheckAuthenticationPassword || query instanceof TdApi.RegisterUser;
        boolean data = query instanceof TdApi.GetMe || query instanceof TdApi.GetContacts
                || query instanceof TdApi.GetUser || query instanceof TdApi.SearchContacts
                || query instanceof TdApi.GetUserFullInfo || query instanceof TdApi.SearchPublicChat
                || query instanceof TdApi.DownloadFile;
        if (!auth && !data) {
            // Any function not listed above fails here, where TDLib handles the whole API.
            return error(400, "METHOD_NOT_SUPPORTED");
        }
        if (query instanceof TdApi.LogOut) {
            return logOut();
        }
        if (state instanceof TdApi.AuthorizationStateWaitTdlibParameters) {
            if (query instanceof TdApi.SetTdlibParameters) {
                return setParameters((TdApi.SetTdlibParameters) query);
            }
            return error(400, "Initialization parameters are needed: call setTdlibParameters first");
        }
        if (data) {
            if (!(state instanceof TdApi.AuthorizationStateReady)) {
                return error(401, "Unauthorized");
            }
            return data(query);
        }
        if (query instanceof TdApi.SetAuthenticationPhoneNumber && !(state instanceof TdApi.AuthorizationStateReady)) {
            return setPhoneNumber(((TdApi.SetAuthenticationPhoneNumber) query).phoneNumber);
        }
        if (query instanceof TdApi.CheckAuthenticationCode && state instanceof TdApi.AuthorizationStateWaitCode) {
            if (!code.equals(((TdApi.CheckAuthenticationCode) query).code)) {
                return error(400, "PHONE_CODE_INVALID");
            }
            if (pending == null) {
                setState(new TdApi.AuthorizationStateWaitRegistration());
            } else if (pending.needsEmail) {
                setState(new TdApi.AuthorizationStateWaitEmailAddress());
            } else {
                passwordOrReady();
            }
            return new TdApi.Ok();
        }
        if (query instanceof TdApi.SetAuthenticationEmailAddress
                && state instanceof TdApi.AuthorizationStateWaitEmailAddress) {
            String address = ((TdApi.SetAuthenticationEmailAddress) query).emailAddress;
            if (address == null || !address.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return error(400, "EMAIL_INVALID");
            }
            if (pending.email != null && !pending.email.equalsIgnoreCase(address.trim())) {
                return error(400, "EMAIL_NOT_ALLOWED");
            }
            emailCode = newCode();
            // The e-mail code only goes to the log, where Telegram would send it by e-mail.
            log("Telegram e-mail code for " + address.trim() + ": " + emailCode);
            setState(new TdApi.AuthorizationStateWaitEmailCode());
            return new TdApi.Ok();
        }
        if (query instanceof TdApi.CheckAuthenticationEmailCode
                && state instanceof TdApi.AuthorizationStateWaitEmailCode) {
            TdApi.EmailAddressAuthentication given = ((TdApi.CheckAuthenticationEmailCode) query).code;
            if (!(given instanceof TdApi.EmailAddressAuthenticationCode)
                    || !emailCode.equals(((TdApi.EmailAddressAuthenticationCode) given).code)) {
                return error(400, "EMAIL_CODE_INVALID");
            }
            passwordOrReady();
            return new TdApi.Ok();
        }
        if (query instanceof TdApi.CheckAuthenticationPassword && state instanceof TdApi.AuthorizationStateWaitPassword) {
            if (!pending.password.equals(((TdApi.CheckAuthenticationPassword) query).password)) {
                return error(400, "PASSWORD_HASH_INVALID");
            }
            signIn(pending);
            return new TdApi.Ok();
        }
        if (query instanceof TdApi.RegisterUser && state instanceof TdApi.AuthorizationStateWaitRegistration) {
            return register((TdApi.RegisterUser) query);
        }
        return unexpected(query);
    }

    private TdApi.Object setParameters(TdApi.SetTdlibParameters parameters) throws IOException, JSONException {
        if (parameters.apiId <= 0) {
            return error(400, "Valid api_id must be provided. Can be obtained at https://my.telegram.org");
        }
        if (parameters.apiHash == null || parameters.apiHash.isEmpty()) {
            return error(400, "Valid api_hash must be provided. Can be obtained at https://my.telegram.org");
        }
        String database = parameters.databaseDirectory == null ? "" : parameters.databaseDirectory;
        databaseDirectory = new File(database).getAbsoluteFile();
        String files = parameters.filesDirectory;
        filesDirectory = files == null || files.isEmpty() ? databaseDirectory : new File(files).getAbsoluteFile();
        databaseDirectory.mkdirs();
        accounts.clear();
        publicChats.clear();
        JSONObject seed = new JSONObject(readSeed());
        addAccounts(seed.getJSONArray("accounts"));
        JSONArray chats = seed.optJSONArray("publicChats");
        for (int i = 0; chats != null && i < chats.length(); i++) {
            publicChats.add(chats.getJSONObject(i));
        }
        File registered = new File(databaseDirectory, REGISTERED_FILE);
        if (registered.isFile()) {
            addAccounts(new JSONObject(read(registered)).getJSONArray("accounts"));
        }
        File session = new File(databaseDirectory, SESSION_FILE);
        Account signedIn = null;
        if (session.isFile()) {
            signedIn = accounts.get(new JSONObject(read(session)).optLong("userId"));
        }
        if (signedIn != null) {
            me = signedIn;
            setState(new TdApi.AuthorizationStateReady());
        } else {
            session.delete();
            setState(new TdApi.AuthorizationStateWaitPhoneNumber());
        }
        return new TdApi.Ok();
    }

    private static String readSeed() throws IOException {
        String path = System.getProperty(SEED_PROPERTY);
        if (path != null && !path.isEmpty()) {
            return read(new File(path));
        }
        try (InputStream in = Client.class.getResourceAsStream(SEED_RESOURCE)) {
            if (in == null) {
                throw new IOException("TDLib stand-in seed not found: " + SEED_RESOURCE);
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private void addAccounts(JSONArray list) throws JSONException {
        for (int i = 0; i < list.length(); i++) {
            Account account = new Account(list.getJSONObject(i));
            if (account.photo != null) {
                account.photoFileId = 1 + (int) accounts.values().stream().filter(a -> a.photo != null).count();
            }
            accounts.put(account.id, account);
        }
    }

    private String newCode() {
        return String.format(Locale.ROOT, "%05d", random.nextInt(100000));
    }

    private TdApi.Object setPhoneNumber(String number) {
        String digits = number == null ? "" : number.replaceAll("[^0-9]", "");
        if (digits.length() < 5 || digits.length() > 15) {
            return error(400, "PHONE_NUMBER_INVALID");
        }
        phone = digits;
        pending = null;
        for (Account account : accounts.values()) {
            if (account.phone.equals(digits)) {
                pending = account;
            }
        }
        code = newCode();
        // The code only goes to the log, where Telegram would send it to the user's other sessions
        // or by SMS.
        log("Telegram login code for +" + digits + ": " + code);
        setState(new TdApi.AuthorizationStateWaitCode());
        return new TdApi.Ok();
    }

    private void passwordOrReady() throws IOException {
        if (pending.password != null) {
            setState(new TdApi.AuthorizationStateWaitPassword());
        } else {
            signIn(pending);
        }
    }

    private void signIn(Account account) throws IOException {
        me = account;
        pending = null;
        code = null;
        emailCode = null;
        // The session is this small JSON file, where TDLib keeps its own in its binlog in this
        // directory.
        Files.write(new File(databaseDirectory, SESSION_FILE).toPath(),
                ("{\"userId\": " + account.id + "}\n").getBytes(StandardCharsets.UTF_8));
        setState(new TdApi.AuthorizationStateReady());
    }

    private TdApi.Object register(TdApi.RegisterUser query) throws IOException, JSONException {
        String first = query.firstName == null ? "" : query.firstName.trim();
        if (first.isEmpty() || first.length() > 64) {
            return error(400, "FIRSTNAME_INVALID");
        }
        String last = query.lastName == null ? "" : query.lastName.trim();
        if (last.length() > 64) {
            return error(400, "LASTNAME_INVALID");
        }
        long id = 1;
        for (long known : accounts.keySet()) {
            id = Math.max(id, known + 1);
        }
        JSONObject json = new JSONObject().put("id", id).put("phone", phone).put("firstName", first)
                .put("lastName", last);
        File registered = new File(databaseDirectory, REGISTERED_FILE);
        JSONObject saved = registered.isFile() ? new JSONObject(read(registered))
                : new JSONObject().put("accounts", new JSONArray());
        saved.getJSONArray("accounts").put(json);
        // Sign-ups are kept in the database directory, so clearing it forgets them, where Telegram
        // keeps accounts on its servers.
        Files.write(registered.toPath(), saved.toString(2).getBytes(StandardCharsets.UTF_8));
        Account account = new Account(json);
        accounts.put(id, account);
        signIn(account);
        return new TdApi.Ok();
    }

    private TdApi.Object logOut() {
        afterAnswer = () -> {
            setState(new TdApi.AuthorizationStateLoggingOut());
            me = null;
            pending = null;
            if (databaseDirectory != null) {
                new File(databaseDirectory, SESSION_FILE).delete();
            }
            setState(new TdApi.AuthorizationStateClosing());
            closed = true;
            setState(new TdApi.AuthorizationStateClosed());
        };
        return new TdApi.Ok();
    }

    private TdApi.Object data(TdApi.Function<?> query) throws IOException {
        if (query instanceof TdApi.GetMe) {
            return user(me);
        }
        if (query instanceof TdApi.GetContacts) {
            return users(contacts(), "", Integer.MAX_VALUE);
        }
        if (query instanceof TdApi.SearchContacts) {
            TdApi.SearchContacts search = (TdApi.SearchContacts) query;
            if (search.limit <= 0) {
                return error(400, "Parameter limit must be positive");
            }
            // Searches are rate-limited as on the server: a sixth within 30 seconds must wait.
            long now = System.currentTimeMillis();
            while (!searches.isEmpty() && now - searches.peekFirst() >= 30_000) {
                searches.removeFirst();
            }
            if (searches.size() >= 5) {
                return error(429, "FLOOD_WAIT_" + ((30_000 - (now - searches.peekFirst())) / 1000 + 1));
            }
            searches.addLast(now);
            return users(contacts(), search.query == null ? "" : search.query, search.limit);
        }
        if (query instanceof TdApi.GetUser || query instanceof TdApi.GetUserFullInfo) {
            long id = query instanceof TdApi.GetUser ? ((TdApi.GetUser) query).userId
                    : ((TdApi.GetUserFullInfo) query).userId;
            Account account = accounts.get(id);
            if (account == null) {
                return error(400, "User not found");
            }
            if (query instanceof TdApi.GetUser) {
                return user(account);
            }
            return new TdApi.UserFullInfo(new TdApi.FormattedText(account.bio));
        }
        if (query instanceof TdApi.SearchPublicChat) {
            return searchPublicChat(((TdApi.SearchPublicChat) query).username);
        }
        return download((TdApi.DownloadFile) query);
    }

    private List<Account> contacts() {
        List<Account> list = new ArrayList<>();
        for (long id : me.contacts) {
            Account account = accounts.get(id);
            if (account != null) {
                list.add(account);
            }
        }
        return list;
    }

    private TdApi.Users users(List<Account> candidates, String query, int limit) {
        String needle = query.trim().toLowerCase(Locale.ROOT);
        String handle = needle.startsWith("@") ? needle.substring(1) : needle;
        String digits = needle.replaceAll("[\\s()+-]", "");
        List<Long> found = new ArrayList<>();
        for (Account account : candidates) {
            boolean match = needle.isEmpty()
                    || (account.firstName + " " + account.lastName).toLowerCase(Locale.ROOT).contains(needle)
                    || (!handle.isEmpty() && String.join(" ", account.usernames).toLowerCase(Locale.ROOT).contains(handle))
                    || (digits.matches("[0-9]+") && visiblePhone(account).contains(digits));
            if (match && found.size() < limit) {
                found.add(account.id);
            }
        }
        return new TdApi.Users(found.toArray(new Long[0]));
    }

    private String visiblePhone(Account account) {
        return account.phoneHidden && account != me ? "" : account.phone;
    }

    private TdApi.User user(Account account) {
        TdApi.Usernames usernames = account.usernames.length == 0 ? null : new TdApi.Usernames(account.usernames.clone());
        TdApi.ProfilePhoto photo = null;
        if (account.photo != null) {
            String path = downloaded.get(account.photoFileId);
            boolean done = path != null && new File(path).isFile();
            TdApi.File big = new TdApi.File(account.photoFileId, new TdApi.LocalFile(done ? path : "", done));
            photo = new TdApi.ProfilePhoto(account.photoId, big);
        }
        return new TdApi.User(account.id, account.firstName, account.lastName, usernames, visiblePhone(account), photo);
    }

    private TdApi.Object searchPublicChat(String username) {
        String handle = username == null ? "" : username.trim();
        if (handle.startsWith("@")) {
            handle = handle.substring(1);
        }
        if (!handle.matches("[A-Za-z0-9_]{1,32}")) {
            return error(400, "USERNAME_INVALID");
        }
        for (Account account : accounts.values()) {
            for (String name : account.usernames) {
                if (name.equalsIgnoreCase(handle)) {
                    return new TdApi.Chat(new TdApi.ChatTypePrivate(account.id));
                }
            }
        }
        for (JSONObject chat : publicChats) {
            if (chat.optString("username").equalsIgnoreCase(handle)) {
                return new TdApi.Chat(new TdApi.ChatTypeSupergroup());
            }
        }
        return error(400, "USERNAME_NOT_OCCUPIED");
    }

    private TdApi.Object download(TdApi.DownloadFile query) throws IOException {
        if (query.priority < 1 || query.priority > 32) {
            return error(400, "Download priority must be between 1 and 32");
        }
        if (query.offset < 0 || query.limit < 0) {
            return error(400, "Parameters offset and limit must be non-negative");
        }
        Account owner = null;
        for (Account account : accounts.values()) {
            if (account.photo != null && account.photoFileId == query.fileId) {
                owner = account;
            }
        }
        if (owner == null) {
            return error(400, "Invalid file identifier");
        }
        // A file already downloaded is answered from the local copy, as TDLib does.
        String cached = downloaded.get(query.fileId);
        if (cached != null && new File(cached).isFile()) {
            return new TdApi.File(query.fileId, new TdApi.LocalFile(cached, true));
        }
        // The whole file is written at once, whatever offset, limit and synchronous ask for.
        File dir = new File(filesDirectory, "profile_photos");
        dir.mkdirs();
        boolean png = owner.photo.length > 1 && owner.photo[0] == (byte) 0x89 && owner.photo[1] == 'P';
        File file = new File(dir, "photo_" + query.fileId + (png ? ".png" : ".jpg"));
        // No updateFile update is sent, where TDLib reports download progress and completion
        // through updateFile.
        Files.write(file.toPath(), owner.photo);
        downloaded.put(query.fileId, file.getAbsolutePath());
        return new TdApi.File(query.fileId, new TdApi.LocalFile(file.getAbsolutePath(), true));
    }

    /** One account of the server, from the seed or registered. */
    private static final class Account {
        final long id;
        final String phone;
        final String firstName;
        final String lastName;
        final String[] usernames;
        final String password;
        final boolean needsEmail;
        final String email;
        final String bio;
        final long[] contacts;
        final boolean phoneHidden;
        final byte[] photo;
        final long photoId;
        int photoFileId;

        Account(JSONObject json) throws JSONException {
            id = json.getLong("id");
            phone = json.getString("phone").replaceAll("[^0-9]", "");
            firstName = json.optString("firstName");
            lastName = json.optString("lastName");
            JSONArray names = json.optJSONArray("usernames");
            usernames = new String[names == null ? 0 : names.length()];
            for (int i = 0; i < usernames.length; i++) {
                usernames[i] = names.getString(i);
            }
            password = json.has("password") ? json.getString("password") : null;
            needsEmail = json.optBoolean("needsEmail");
            email = json.has("email") ? json.getString("email") : null;
            bio = json.optString("bio");
            JSONArray ids = json.optJSONArray("contacts");
            contacts = new long[ids == null ? 0 : ids.length()];
            for (int i = 0; i < contacts.length; i++) {
                contacts[i] = ids.getLong(i);
            }
            phoneHidden = json.optBoolean("phoneHidden");
            photo = json.has("photo") ? Base64.getDecoder().decode(json.getString("photo")) : null;
            photoId = photo == null ? 0 : photoId(photo);
        }

        /** The photo id follows the bytes, so a changed photo has a new id. */
        private static long photoId(byte[] bytes) {
            try {
                byte[] hash = MessageDigest.getInstance("SHA-256").digest(bytes);
                long id = 0;
                for (int i = 0; i < 8; i++) {
                    id = (id << 8) | (hash[i] & 0xff);
                }
                return id & Long.MAX_VALUE;
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
