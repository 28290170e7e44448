// Stand-in for TDLib's Java API (org.drinkless.tdlib.TdApi): only the classes and fields that the app and
// the Client stand-in use, under TDLib's own names and constructor parameter orders.
package org.drinkless.tdlib;

public class TdApi {
    private TdApi() {
    }

    /**
     * TDLib's real Object declares an abstract getConstructor() that each class answers with its
     * own CONSTRUCTOR constant. This stub has neither, so no code can switch on constructor ids
     * here.
     */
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

        /**
         * Each TDLib class also has a no-argument constructor. These stub classes can be built
         * only through the full-argument constructors shown.
         */
        public Error(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    public static final class Users extends Object {
        // Boxed: the app maps it with mapNotNull, which Kotlin offers on object arrays only.
        public Long[] userIds;

        public Users(Long[] userIds) {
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
        public LocalFile local;

        public File(int id, LocalFile local) {
            this.id = id;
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
        public ChatType type;

        public Chat(ChatType type) {
            this.type = type;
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

    public static final class UpdateAuthorizationState extends Object {
        public AuthorizationState authorizationState;

        public UpdateAuthorizationState(AuthorizationState authorizationState) {
            this.authorizationState = authorizationState;
        }
    }

    // Functions

    public static final class SetTdlibParameters extends Function<Ok> {
        public String databaseDirectory;
        public String filesDirectory;
        public int apiId;
        public String apiHash;

        public SetTdlibParameters(String databaseDirectory, String filesDirectory, int apiId, String apiHash) {
            this.databaseDirectory = databaseDirectory;
            this.filesDirectory = filesDirectory;
            this.apiId = apiId;
            this.apiHash = apiHash;
        }
    }

    public static final class SetAuthenticationPhoneNumber extends Function<Ok> {
        public String phoneNumber;

        /**
         * The settings argument is dropped and no settings field exists. TDLib's
         * SetAuthenticationPhoneNumber keeps settings as a field sent with the request.
         */
        public SetAuthenticationPhoneNumber(String phoneNumber, PhoneNumberAuthenticationSettings settings) {
            this.phoneNumber = phoneNumber;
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

        /**
         * disableNotification is accepted but not stored. TDLib's RegisterUser keeps it as a
         * field.
         */
        public RegisterUser(String firstName, String lastName, boolean disableNotification) {
            this.firstName = firstName;
            this.lastName = lastName;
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

        /**
         * synchronous is ignored here. TDLib's DownloadFile stores it, and when it is true the
         * request is answered only after the download succeeds, fails or is cancelled.
         */
        public DownloadFile(int fileId, int priority, long offset, long limit, boolean synchronous) {
            this.fileId = fileId;
            this.priority = priority;
            this.offset = offset;
            this.limit = limit;
        }
    }
}
