// Stand-in for TDLib's Java API (org.drinkless.tdlib.TdApi): only the classes and fields that the app and
// the Client stand-in use, under TDLib's own names and constructor parameter orders.
package org.drinkless.tdlib;

public class TdApi {
    private TdApi() {
    }

    public abstract static class Object {
    }

    public abstract static class Function<R extends Object> extends Object {
    }

    // Objects

    public static final class Ok extends Object {
    }

    public static final class Error extends Object {
        public int code;
        public String message;

        public Error(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    public static final class Users extends Object {
        public int totalCount;
        // Boxed: the app maps it with mapNotNull, which Kotlin offers on object arrays only.
        public Long[] userIds;

        public Users(int totalCount, Long[] userIds) {
            this.totalCount = totalCount;
            this.userIds = userIds;
        }
    }

    public static final class User extends Object {
        public long id;
        public String firstName;
        public String lastName;
        public Usernames usernames;
        public String phoneNumber;
        public ProfilePhoto profilePhoto;

        public User(long id, String firstName, String lastName, Usernames usernames, String phoneNumber,
                ProfilePhoto profilePhoto) {
            this.id = id;
            this.firstName = firstName;
            this.lastName = lastName;
            this.usernames = usernames;
            this.phoneNumber = phoneNumber;
            this.profilePhoto = profilePhoto;
        }
    }

    public static final class Usernames extends Object {
        public String[] activeUsernames;

        public Usernames(String[] activeUsernames) {
            this.activeUsernames = activeUsernames;
        }
    }

    public static final class ProfilePhoto extends Object {
        public long id;
        public File big;

        public ProfilePhoto(long id, File big) {
            this.id = id;
            this.big = big;
        }
    }

    public static final class File extends Object {
        public int id;
        public long size;
        public LocalFile local;

        public File(int id, long size, LocalFile local) {
            this.id = id;
            this.size = size;
            this.local = local;
        }
    }

    public static final class LocalFile extends Object {
        public String path;
        public boolean isDownloadingCompleted;

        public LocalFile(String path, boolean isDownloadingCompleted) {
            this.path = path;
            this.isDownloadingCompleted = isDownloadingCompleted;
        }
    }

    public static final class UserFullInfo extends Object {
        public FormattedText bio;

        public UserFullInfo(FormattedText bio) {
            this.bio = bio;
        }
    }

    public static final class FormattedText extends Object {
        public String text;

        public FormattedText(String text) {
            this.text = text;
        }
    }

    public static final class Chat extends Object {
        public long id;
        public ChatType type;
        public String title;

        public Chat(long id, ChatType type, String title) {
            this.id = id;
            this.type = type;
            this.title = title;
        }
    }

    public abstract static class ChatType extends Object {
    }

    public static final class ChatTypePrivate extends ChatType {
        public long userId;

        public ChatTypePrivate(long userId) {
            this.userId = userId;
        }
    }

    public static final class ChatTypeSupergroup extends ChatType {
        public long supergroupId;
        public boolean isChannel;

        public ChatTypeSupergroup(long supergroupId, boolean isChannel) {
            this.supergroupId = supergroupId;
            this.isChannel = isChannel;
        }
    }

    public abstract static class EmailAddressAuthentication extends Object {
    }

    public static final class EmailAddressAuthenticationCode extends EmailAddressAuthentication {
        public String code;

        public EmailAddressAuthenticationCode(String code) {
            this.code = code;
        }
    }

    public static final class PhoneNumberAuthenticationSettings extends Object {
    }

    // Authorization states

    public abstract static class AuthorizationState extends Object {
    }

    public static final class AuthorizationStateWaitTdlibParameters extends AuthorizationState {
    }

    public static final class AuthorizationStateWaitPhoneNumber extends AuthorizationState {
    }

    public static final class AuthorizationStateWaitCode extends AuthorizationState {
    }

    public static final class AuthorizationStateWaitEmailAddress extends AuthorizationState {
    }

    public static final class AuthorizationStateWaitEmailCode extends AuthorizationState {
    }

    public static final class AuthorizationStateWaitRegistration extends AuthorizationState {
    }

    public static final class AuthorizationStateWaitPassword extends AuthorizationState {
    }

    public static final class AuthorizationStateWaitOtherDeviceConfirmation extends AuthorizationState {
    }

    public static final class AuthorizationStateWaitPremiumPurchase extends AuthorizationState {
    }

    public static final class AuthorizationStateReady extends AuthorizationState {
    }

    public static final class AuthorizationStateLoggingOut extends AuthorizationState {
    }

    public static final class AuthorizationStateClosing extends AuthorizationState {
    }

    public static final class AuthorizationStateClosed extends AuthorizationState {
    }

    // Updates

    public abstract static class Update extends Object {
    }

    public static final class UpdateAuthorizationState extends Update {
        public AuthorizationState authorizationState;

        public UpdateAuthorizationState(AuthorizationState authorizationState) {
            this.authorizationState = authorizationState;
        }
    }

    // Functions

    public static final class SetTdlibParameters extends Function<Ok> {
        public boolean useTestDc;
        public String databaseDirectory;
        public String filesDirectory;
        public byte[] databaseEncryptionKey;
        public boolean useFileDatabase;
        public boolean useChatInfoDatabase;
        public boolean useMessageDatabase;
        public boolean useSecretChats;
        public int apiId;
        public String apiHash;
        public String systemLanguageCode;
        public String deviceModel;
        public String systemVersion;
        public String applicationVersion;

        public SetTdlibParameters(boolean useTestDc, String databaseDirectory, String filesDirectory,
                byte[] databaseEncryptionKey, boolean useFileDatabase, boolean useChatInfoDatabase,
                boolean useMessageDatabase, boolean useSecretChats, int apiId, String apiHash,
                String systemLanguageCode, String deviceModel, String systemVersion, String applicationVersion) {
            this.useTestDc = useTestDc;
            this.databaseDirectory = databaseDirectory;
            this.filesDirectory = filesDirectory;
            this.databaseEncryptionKey = databaseEncryptionKey;
            this.useFileDatabase = useFileDatabase;
            this.useChatInfoDatabase = useChatInfoDatabase;
            this.useMessageDatabase = useMessageDatabase;
            this.useSecretChats = useSecretChats;
            this.apiId = apiId;
            this.apiHash = apiHash;
            this.systemLanguageCode = systemLanguageCode;
            this.deviceModel = deviceModel;
            this.systemVersion = systemVersion;
            this.applicationVersion = applicationVersion;
        }
    }

    public static final class SetAuthenticationPhoneNumber extends Function<Ok> {
        public String phoneNumber;
        public PhoneNumberAuthenticationSettings settings;

        public SetAuthenticationPhoneNumber(String phoneNumber, PhoneNumberAuthenticationSettings settings) {
            this.phoneNumber = phoneNumber;
            this.settings = settings;
        }
    }

    public static final class CheckAuthenticationCode extends Function<Ok> {
        public String code;

        public CheckAuthenticationCode(String code) {
            this.code = code;
        }
    }

    public static final class SetAuthenticationEmailAddress extends Function<Ok> {
        public String emailAddress;

        public SetAuthenticationEmailAddress(String emailAddress) {
            this.emailAddress = emailAddress;
        }
    }

    public static final class CheckAuthenticationEmailCode extends Function<Ok> {
        public EmailAddressAuthentication code;

        public CheckAuthenticationEmailCode(EmailAddressAuthentication code) {
            this.code = code;
        }
    }

    public static final class CheckAuthenticationPassword extends Function<Ok> {
        public String password;

        public CheckAuthenticationPassword(String password) {
            this.password = password;
        }
    }

    public static final class RegisterUser extends Function<Ok> {
        public String firstName;
        public String lastName;
        public boolean disableNotification;

        public RegisterUser(String firstName, String lastName, boolean disableNotification) {
            this.firstName = firstName;
            this.lastName = lastName;
            this.disableNotification = disableNotification;
        }
    }

    public static final class LogOut extends Function<Ok> {
    }

    public static final class GetMe extends Function<User> {
    }

    public static final class GetContacts extends Function<Users> {
    }

    public static final class GetUser extends Function<User> {
        public long userId;

        public GetUser(long userId) {
            this.userId = userId;
        }
    }

    public static final class SearchContacts extends Function<Users> {
        public String query;
        public int limit;

        public SearchContacts(String query, int limit) {
            this.query = query;
            this.limit = limit;
        }
    }

    public static final class GetUserFullInfo extends Function<UserFullInfo> {
        public long userId;

        public GetUserFullInfo(long userId) {
            this.userId = userId;
        }
    }

    public static final class SearchPublicChat extends Function<Chat> {
        public String username;

        public SearchPublicChat(String username) {
            this.username = username;
        }
    }

    public static final class DownloadFile extends Function<File> {
        public int fileId;
        public int priority;
        public long offset;
        public long limit;
        public boolean synchronous;

        public DownloadFile(int fileId, int priority, long offset, long limit, boolean synchronous) {
            this.fileId = fileId;
            this.priority = priority;
            this.offset = offset;
            this.limit = limit;
            this.synchronous = synchronous;
        }
    }
}
