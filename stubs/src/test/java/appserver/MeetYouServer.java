/*
 * Stand-in for the app's server: the control center "navi" and every API name
 * it hands out, served over TLS on this machine with a certificate from the project's CA; the photo
 * store also over plain HTTP, where the app's image loads (the platform's trust) reach it. It speaks
 * the client's wire format (ProtoUtils: protobuf, deflate, Base64, AES) and keeps accounts, tokens,
 * photos, likes, views, coins and permits in memory. Purchases paid in money need a purchase token
 * that the billing stand-in issued for that SKU (its issuedTokens); none is accepted otherwise. Its SKUs are the
 * billing stand-in's products.
 * Keys (stubs/data/appserver, made with openssl): ca.pk8 is the key of the app's CA
 * (assets/ca.crt.der), which issued server.p12's certificate (localhost and 127.0.0.1, password
 * "meetyou"); sign.pk8 signs the control center's replies (its certificate: assets/meetyou.pem).
 */
package appserver;

import com.android.billingclient.api.BillingClient;
import com.google.protobuf.nano.MessageNano;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.zenralix.meetyou.protocol.*;
import com.zenralix.meetyou.support.rxnet.ApiClient;
import com.zenralix.meetyou.support.rxnet.ResponseCode;
import com.zenralix.meetyou.support.rxnet.protocol.ProtoUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.*;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class MeetYouServer {
    static final String[] API_NAMES = {ApiClient.API_UPLOAD_PHOTOS, ApiClient.API_REGISTER, ApiClient.API_LOGIN,
            ApiClient.API_LOGOUT, ApiClient.API_RESET_PASSWORD, ApiClient.API_DESTROY, ApiClient.API_USER_INFO,
            ApiClient.API_UPDATE_USER_INFO, ApiClient.API_CHECK_USERNAME, ApiClient.API_CHECK_SOCIAL_ACCOUNT,
            ApiClient.API_USER_LIST, ApiClient.API_TAGS, ApiClient.API_GOODS_INFO, ApiClient.API_BUY,
            ApiClient.API_LIKE, ApiClient.API_REPORT};
    static final long TOKEN_LIFETIME = TimeUnit.DAYS.toMillis(30);
    static final long FEATURE_TIME = TimeUnit.DAYS.toMillis(1);
    static final String[] BASE_TAGS = {"music", "travel", "movies", "sports", "food", "art", "books", "games"};

    /** Tokens the billing stand-in issued for purchases, each with its SKU; each is used once. */
    private final Map<String, String> purchaseTokens = BillingClient.issuedTokens;
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, byte[]> photos = new HashMap<>();
    private final MeetYouProto$GoodsInfoResponse goods = goods();
    private HttpsServer server;
    private HttpServer photoServer;
    private PrivateKey signingKey;
    private int nextId = 1000;
    /** While set, every request fails as if the server were down. */
    public volatile boolean down;

    public static class Account {
        public MeetYouProto$UserInfo info;
        String password;
        String facebookId;
        final Set<String> liked = new LinkedHashSet<>();
        final List<String> viewers = new ArrayList<>();
        final Set<String> unlocked = new HashSet<>();
        /** Free coins taken: title and day to times. */
        final Map<String, Integer> freeTaken = new HashMap<>();
        public final List<String> reports = new ArrayList<>();
        long featuredUntil;
    }

    static class Session {
        String userId;
        long expires;
    }

    private static MeetYouServer shared;

    /** The one server of this process, started on first use, with the app's setting pointed at it. */
    public static synchronized MeetYouServer shared() throws Exception {
        if (shared == null) {
            shared = new MeetYouServer().start();
            System.setProperty("meetyou.gateway", shared.gatewayUrl());
        }
        return shared;
    }

    public MeetYouServer start() throws Exception {
        signingKey = privateKey("sign.pk8");
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = resource("server.p12")) {
            keyStore.load(in, "meetyou".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, "meetyou".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext("/", this::handle);
        server.start();
        photoServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        photoServer.createContext("/photos/", this::handle);
        photoServer.start();
        return this;
    }

    /** The control center's base URL, for the app's setting. */
    public String gatewayUrl() {
        return "https://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    /** Signs the control center's replies with this key from now on. */
    public void signWith(PrivateKey key) {
        signingKey = key;
    }

    public synchronized Account account(String id) {
        return accounts.get(id);
    }

    private long now() {
        return System.currentTimeMillis();
    }

    /** The server's private keys under stubs/data/appserver: the TLS key and chain, the signing key, the CA's key. */
    private static InputStream resource(String name) throws IOException {
        return new FileInputStream(new File("stubs/data/appserver", name));
    }

    public static PrivateKey privateKey(String name) throws Exception {
        try (InputStream in = resource(name)) {
            return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(readAll(in)));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());
        byte[] reply;
        int status = 200;
        try {
            if (down) {
                status = 503;
                reply = new byte[0];
            } else if (path.startsWith("/photos/") && photos.containsKey(path.substring(8))) {
                reply = photos.get(path.substring(8));
            } else if (path.equals("/navi")) {
                MessageNano.mergeFrom(new InfoBundle(), decode(body, ProtoUtils.CC_Key));
                reply = encode(navi(), ProtoUtils.CC_Key);
            } else if (path.startsWith("/api/")) {
                reply = encode(api(path.substring(5), decode(body, ProtoUtils.SERVER_KEY)), ProtoUtils.SERVER_KEY);
            } else {
                status = 404;
                reply = new byte[0];
            }
        } catch (Exception e) {
            status = 400;
            reply = String.valueOf(e).getBytes();
        }
        exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private static byte[] decode(byte[] body, double key) throws IOException {
        byte[] data = body.length == 0 ? null : ProtoUtils.decryptAndUnzip(body, key);
        return data == null ? new byte[0] : data;
    }

    private static byte[] encode(MessageNano message, double key) throws IOException {
        byte[] data = MessageNano.toByteArray(message);
        return data.length == 0 ? data : ProtoUtils.zipAndEncrypt(data, key);
    }

    private ProtocolMessage navi() throws Exception {
        String base = gatewayUrl() + "api/";
        KeyValueGroup group = new KeyValueGroup();
        group.pairs = new KeyValue[API_NAMES.length];
        for (int i = 0; i < API_NAMES.length; i++) {
            group.pairs[i] = new KeyValue();
            group.pairs[i].key = API_NAMES[i];
            group.pairs[i].value = base + API_NAMES[i];
        }
        KeyValueGroupList list = new KeyValueGroupList();
        list.groups = new KeyValueGroup[]{group};
        ProtocolMessage message = new ProtocolMessage();
        message.type = 1;
        message.content = MessageNano.toByteArray(list);
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(signingKey);
        signature.update(message.content);
        message.attachment = signature.sign();
        return message;
    }

    /** The account the token names: null for no token, else a code when it is unknown or expired. */
    private Object session(MeetYouProto$TokenInfo token) {
        if (token == null || token.tokenValue == null || token.tokenValue.isEmpty()) {
            return null;
        }
        Session session = sessions.get(token.tokenValue);
        if (session == null || !accounts.containsKey(session.userId)) {
            return ResponseCode.ERROR;
        }
        return session.expires < now() ? ResponseCode.TOKEN_EXPIRE : accounts.get(session.userId);
    }

    private MeetYouProto$TokenInfo newToken(Account account) {
        Session session = new Session();
        session.userId = account.info.name;
        session.expires = now() + TOKEN_LIFETIME;
        MeetYouProto$TokenInfo token = new MeetYouProto$TokenInfo();
        token.tokenId = account.info.name;
        token.tokenValue = UUID.randomUUID().toString();
        sessions.put(token.tokenValue, session);
        return token;
    }

    private MessageNano api(String name, byte[] data) throws IOException {
        switch (name) {
            case ApiClient.API_CHECK_USERNAME: {
                MeetYouProto$CheckUserNameRequest request = MessageNano.mergeFrom(new MeetYouProto$CheckUserNameRequest(), data);
                MeetYouProto$CheckUserNameResponse response = new MeetYouProto$CheckUserNameResponse();
                response.resultCode = isEmpty(request.userName) ? -1 : byEmail(request.userName) != null ? -2 : 0;
                return response;
            }
            case ApiClient.API_CHECK_SOCIAL_ACCOUNT: {
                MeetYouProto$CheckSocialAccountRequest request = MessageNano.mergeFrom(new MeetYouProto$CheckSocialAccountRequest(), data);
                MeetYouProto$CheckSocialAccountResponse response = new MeetYouProto$CheckSocialAccountResponse();
                for (MeetYouProto$SocialAccount social : request.socialAccounts) {
                    if (isEmpty(social.accountId)) {
                        response.resultCode = -1;
                    } else if (hasSocialAccount(social)) {
                        response.resultCode = -2;
                    }
                }
                return response;
            }
            case ApiClient.API_UPLOAD_PHOTOS: {
                MeetYouProto$UploadPhotosRequest request = MessageNano.mergeFrom(new MeetYouProto$UploadPhotosRequest(), data);
                MeetYouProto$UploadPhotosResponse response = new MeetYouProto$UploadPhotosResponse();
                Object session = session(request.tokenInfo);
                if (session instanceof Integer) {
                    response.code = (Integer) session;
                    return response;
                }
                response.photoUrls = new String[request.photos.length];
                for (int i = 0; i < request.photos.length; i++) {
                    response.photoUrls[i] = UUID.randomUUID() + ".jpg";
                    photos.put(response.photoUrls[i], request.photos[i]);
                }
                return response;
            }
            case ApiClient.API_REGISTER: {
                MeetYouProto$RegisterInfo info = MessageNano.mergeFrom(new MeetYouProto$RegisterRequest(), data).registerInfo;
                MeetYouProto$RegisterResponse response = new MeetYouProto$RegisterResponse();
                boolean facebook = !isEmpty(info.verifyCode);
                if (info.userInfo == null || !facebook && (isEmpty(info.userInfo.email) || isEmpty(info.phone))) {
                    response.status = -1;
                    return response;
                } else if (facebook ? byFacebookId(info.verifyCode) != null : byEmail(info.userInfo.email) != null) {
                    response.status = -2;
                    return response;
                }
                Account account = new Account();
                account.info = info.userInfo;
                account.info.name = String.valueOf(nextId++);
                account.info.level = 0;
                account.info.score = 0;
                account.password = info.phone;
                account.facebookId = facebook ? info.verifyCode : null;
                accounts.put(account.info.name, account);
                response.tokenInfo = newToken(account);
                return response;
            }
            case ApiClient.API_LOGIN: {
                MeetYouProto$LoginInfo info = MessageNano.mergeFrom(new MeetYouProto$LoginRequest(), data).loginInfo;
                MeetYouProto$LoginResponse response = new MeetYouProto$LoginResponse();
                Account account = info == null ? null : info.loginType == 1 ? byFacebookId(info.account) : byEmail(info.account);
                if (info == null || info.loginType != 1 && info.loginType != 2) {
                    response.resultCode = ResponseCode.ERROR;
                } else if (account == null || info.loginType == 2 && !account.password.equals(info.password)) {
                    response.resultCode = 2;
                } else {
                    response.tokenInfo = newToken(account);
                }
                return response;
            }
            case ApiClient.API_RESET_PASSWORD: {
                MeetYouProto$ResetPasswordRequest request = MessageNano.mergeFrom(new MeetYouProto$ResetPasswordRequest(), data);
                MeetYouProto$ResetPasswordResponse response = new MeetYouProto$ResetPasswordResponse();
                response.status = byEmail(request.phone) == null ? -1 : 0;
                return response;
            }
            case ApiClient.API_USER_INFO: {
                MeetYouProto$UserInfoRequest request = MessageNano.mergeFrom(new MeetYouProto$UserInfoRequest(), data);
                MeetYouProto$UserInfoResponse response = new MeetYouProto$UserInfoResponse();
                Object session = session(request.tokenInfo);
                Account user = accounts.get(request.userId);
                if (session instanceof Integer || user == null) {
                    response.resultCode = user == null ? ResponseCode.ERROR : (Integer) session;
                    return response;
                }
                Account viewer = (Account) session;
                if (viewer != null && viewer != user) {
                    user.viewers.remove(viewer.info.name);
                    user.viewers.add(0, viewer.info.name);
                }
                response.userInfo = view(user, viewer);
                return response;
            }
            case ApiClient.API_USER_LIST: {
                MeetYouProto$UserListRequest request = MessageNano.mergeFrom(new MeetYouProto$UserListRequest(), data);
                MeetYouProto$UserListResponse response = new MeetYouProto$UserListResponse();
                Object session = session(request.tokenInfo);
                int type = request.filter == null ? 1 : request.filter.filterType;
                if (session instanceof Integer || session == null && type != 1 && type != 2) {
                    response.resultCode = session == null ? ResponseCode.NO_PERMISSION : (Integer) session;
                    return response;
                }
                List<MeetYouProto$UserInfo> users = userList((Account) session, request.filter, type);
                List<MeetYouProto$UserInfo> page = users.subList(Math.min(Math.max(request.offset, 0), users.size()),
                        Math.min(Math.max(request.offset, 0) + Math.max(request.limit, 0), users.size()));
                response.users = page.toArray(new MeetYouProto$UserInfo[0]);
                return response;
            }
            case ApiClient.API_TAGS: {
                MeetYouProto$TagsResponse response = new MeetYouProto$TagsResponse();
                Set<String> tags = new LinkedHashSet<>(Arrays.asList(BASE_TAGS));
                for (Account account : accounts.values()) {
                    tags.addAll(Arrays.asList(account.info.interests));
                }
                response.tags = tags.toArray(new String[0]);
                return response;
            }
            case ApiClient.API_GOODS_INFO:
                return goods;
        }
        return withAccount(name, data);
    }

    /** The API names that act on the token's account. */
    private MessageNano withAccount(String name, byte[] data) throws IOException {
        switch (name) {
            case ApiClient.API_LOGOUT: {
                MeetYouProto$LogoutRequest request = MessageNano.mergeFrom(new MeetYouProto$LogoutRequest(), data);
                if (session(request.tokenInfo) instanceof Account) {
                    sessions.remove(request.tokenInfo.tokenValue);
                }
                return new MeetYouProto$LogoutResponse();
            }
            case ApiClient.API_DESTROY: {
                MeetYouProto$DestroyRequest request = MessageNano.mergeFrom(new MeetYouProto$DestroyRequest(), data);
                MeetYouProto$DestroyResponse response = new MeetYouProto$DestroyResponse();
                Object session = session(request.tokenInfo);
                if (!(session instanceof Account)) {
                    response.status = session == null ? ResponseCode.ERROR : (Integer) session;
                    return response;
                }
                String id = ((Account) session).info.name;
                accounts.remove(id);
                sessions.values().removeIf(s -> s.userId.equals(id));
                for (Account account : accounts.values()) {
                    account.liked.remove(id);
                    account.viewers.remove(id);
                }
                return response;
            }
            case ApiClient.API_UPDATE_USER_INFO: {
                MeetYouProto$UpdateUserInfoRequest request = MessageNano.mergeFrom(new MeetYouProto$UpdateUserInfoRequest(), data);
                MeetYouProto$UpdateUserInfoResponse response = new MeetYouProto$UpdateUserInfoResponse();
                Object session = session(request.tokenInfo);
                if (!(session instanceof Account) || request.userInfo == null) {
                    response.code = session instanceof Integer ? (Integer) session : ResponseCode.ERROR;
                    return response;
                }
                Account account = (Account) session;
                MeetYouProto$UserInfo info = request.userInfo;
                info.name = account.info.name;
                info.email = account.info.email;
                info.level = account.info.level;
                info.score = account.info.score;
                // the edit screen sends all three kinds of account; one without an id is none
                List<MeetYouProto$SocialAccount> social = new ArrayList<>();
                for (MeetYouProto$SocialAccount s : info.socialAccounts) {
                    if (!isEmpty(s.accountId)) {
                        social.add(s);
                    }
                }
                info.socialAccounts = social.toArray(new MeetYouProto$SocialAccount[0]);
                account.info = info;
                return response;
            }
            case ApiClient.API_LIKE: {
                MeetYouProto$LikeRequest request = MessageNano.mergeFrom(new MeetYouProto$LikeRequest(), data);
                MeetYouProto$LikeResponse response = new MeetYouProto$LikeResponse();
                Object session = session(request.tokenInfo);
                if (!(session instanceof Account) || !accounts.containsKey(request.targetId)) {
                    response.status = session instanceof Integer ? (Integer) session : ResponseCode.ERROR;
                } else if (request.anonymous) {
                    ((Account) session).liked.add(request.targetId);
                } else {
                    ((Account) session).liked.remove(request.targetId);
                }
                return response;
            }
            case ApiClient.API_REPORT: {
                MeetYouProto$ReportRequest request = MessageNano.mergeFrom(new MeetYouProto$ReportRequest(), data);
                MeetYouProto$ReportResponse response = new MeetYouProto$ReportResponse();
                Object session = session(request.tokenInfo);
                if (!(session instanceof Account) || !accounts.containsKey(request.content)) {
                    response.status = session instanceof Integer ? (Integer) session : ResponseCode.ERROR;
                } else {
                    accounts.get(request.content).reports.add(((Account) session).info.name);
                }
                return response;
            }
            case ApiClient.API_BUY: {
                MeetYouProto$BuyRequest request = MessageNano.mergeFrom(new MeetYouProto$BuyRequest(), data);
                MeetYouProto$BuyResponse response = new MeetYouProto$BuyResponse();
                Object session = session(request.tokenInfo);
                if (!(session instanceof Account)) {
                    response.resultCode = session == null ? ResponseCode.ERROR : (Integer) session;
                    return response;
                }
                for (MeetYouProto$BuyInfo info : request.buyInfos) {
                    int code = buy((Account) session, info);
                    if (code != ResponseCode.SUCCESS) {
                        response.resultCode = code;
                    }
                }
                return response;
            }
        }
        throw new IOException("unknown api " + name);
    }

    /** productId is the kind: "1" VIP, "2" coins, both paid with a purchase token; "3" a permit paid in coins; "4" free coins. */
    private int buy(Account account, MeetYouProto$BuyInfo info) {
        switch (info.productId) {
            case "1":
            case "2": {
                MeetYouProto$SkuInfo sku = null;
                for (MeetYouProto$SkuInfo s : info.productId.equals("1") ? goods.skus : goods.recommendedSkus) {
                    sku = s.skuId.equals(info.productName) ? s : sku;
                }
                if (sku == null || !purchaseTokens.remove(info.orderId, sku.skuId)) {
                    return ResponseCode.NO_PERMISSION;
                }
                if (info.productId.equals("1")) {
                    account.info.score = 1;
                } else {
                    account.info.level += sku.count;
                }
                return ResponseCode.SUCCESS;
            }
            case "3":
                for (MeetYouProto$PermitInfo permit : goods.permits) {
                    if (permit.permitKey.equals(info.productName)) {
                        if (account.info.level < permit.permitValue) {
                            return ResponseCode.NO_PERMISSION;
                        }
                        account.info.level -= permit.permitValue;
                        if (permit.permitType == 1) {
                            account.featuredUntil = Math.max(account.featuredUntil, now()) + FEATURE_TIME;
                        } else {
                            account.unlocked.add(info.price);
                        }
                        return ResponseCode.SUCCESS;
                    }
                }
                return ResponseCode.ERROR;
            case "4":
                for (MeetYouProto$FreeCoins coins : goods.freeCoins) {
                    if (coins.title.equals(info.productName)) {
                        // once a day, reward videos (kind 4) three times
                        String key = coins.title + "/" + TimeUnit.MILLISECONDS.toDays(now());
                        if (account.freeTaken.merge(key, 1, Integer::sum) > (coins.amount == 4 ? 3 : 1)) {
                            return ResponseCode.NO_PERMISSION;
                        }
                        account.info.level += coins.expireTime;
                        return ResponseCode.SUCCESS;
                    }
                }
                return ResponseCode.ERROR;
        }
        return ResponseCode.ERROR;
    }

    /**
     * filterType 1 all users, 2 popular (by likes); with interests, those that have one of them;
     * 4 whom I liked, 6 who liked me, 7 who viewed me.
     */
    private List<MeetYouProto$UserInfo> userList(Account me, MeetYouProto$UserListFilter filter, int type) {
        List<Account> found = new ArrayList<>();
        if (type == 4) {
            for (String id : me.liked) {
                found.add(accounts.get(id));
            }
        } else if (type == 7) {
            for (String id : me.viewers) {
                found.add(accounts.get(id));
            }
        } else {
            for (Account account : accounts.values()) {
                if (type == 6 ? account.liked.contains(me.info.name)
                        : account != me && matches(account, filter, type)) {
                    found.add(account);
                }
            }
        }
        if (type == 2) {
            found.sort((a, b) -> likers(b) - likers(a));
        }
        List<MeetYouProto$UserInfo> users = new ArrayList<>();
        for (Account account : found) {
            users.add(view(account, me));
        }
        return users;
    }

    /**
     * The interested filter: minValue..maxValue the age, type the looking-for code (1 to 3
     * everyone, 4 to 6 girls, 7 to 9 guys; 2, 5 and 8 who like girls, 3, 6 and 9 who like guys),
     * sortOrder the social account (1 instagram, 2 snapchat, 3 facebook, 4 kik, 5 all). A user's
     * own interestedFilter.type says whom they like: 1 everyone, 4 girls, 7 guys.
     */
    private boolean matches(Account account, MeetYouProto$UserListFilter filter, int type) {
        MeetYouProto$UserInfo user = account.info;
        if (filter != null && filter.interests.length > 0
                && Collections.disjoint(Arrays.asList(filter.interests), Arrays.asList(user.interests))) {
            return false;
        }
        MeetYouProto$InterestedFilter f = filter == null ? null : filter.interestedFilter;
        if (f == null) {
            return true;
        }
        int code = f.type;
        int sex = code >= 7 ? 1 : code >= 4 ? 2 : 0;
        int likes = code == 1 || code == 4 || code == 7 ? 0 : code % 3 == 2 ? 4 : 7;
        boolean social = f.sortOrder == 0 || f.sortOrder == 5 || f.sortOrder == 3 && account.facebookId != null;
        for (MeetYouProto$SocialAccount s : user.socialAccounts) {
            social |= s.type == f.sortOrder;
        }
        int likesOfUser = user.interestedFilter == null ? 1 : user.interestedFilter.type;
        return (f.minValue <= 0 || user.height >= f.minValue) && (f.maxValue <= 0 || user.height <= f.maxValue)
                && (sex == 0 || user.age == sex) && (likes == 0 || likesOfUser == likes || likesOfUser == 1) && social;
    }

    private int likers(Account account) {
        int count = 0;
        for (Account other : accounts.values()) {
            count += other.liked.contains(account.info.name) ? 1 : 0;
        }
        return count;
    }

    /** A copy of the user as the viewer sees them. */
    private MeetYouProto$UserInfo view(Account account, Account viewer) {
        MeetYouProto$UserInfo user;
        try {
            user = MessageNano.mergeFrom(new MeetYouProto$UserInfo(), MessageNano.toByteArray(account.info));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        user.avatarUrl = "http://" + photoServer.getAddress().getAddress().getHostAddress() + ":" + photoServer.getAddress().getPort() + "/photos";
        user.unit = likers(account);
        user.likes = user.unit;
        user.visits = account.viewers.size();
        user.vipLevel = (int) Math.max(0, (account.featuredUntil - now()) / 1000);
        user.online = viewer != null && viewer.liked.contains(account.info.name);
        user.verified = viewer == account || viewer != null && viewer.unlocked.contains(account.info.name);
        return user;
    }

    private Account byEmail(String email) {
        for (Account account : accounts.values()) {
            if (account.info.email.equalsIgnoreCase(email)) {
                return account;
            }
        }
        return null;
    }

    private Account byFacebookId(String id) {
        for (Account account : accounts.values()) {
            if (id != null && id.equals(account.facebookId)) {
                return account;
            }
        }
        return null;
    }

    private boolean hasSocialAccount(MeetYouProto$SocialAccount social) {
        for (Account account : accounts.values()) {
            for (MeetYouProto$SocialAccount s : account.info.socialAccounts) {
                if (s.type == social.type && social.accountId.equalsIgnoreCase(s.accountId)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** The offers: permits (key, type, price in coins), the VIP SKU, coin packs and free coins (title, kind, coins). */
    private static MeetYouProto$GoodsInfoResponse goods() {
        MeetYouProto$GoodsInfoResponse goods = new MeetYouProto$GoodsInfoResponse();
        Object[][] permits = {{"feature_me", 1, 100}, {"my_like", 2, 20}, {"unlock_liked", 3, 20},
                {"unlock_viewed", 4, 20}, {"unlock_popular", 5, 20}};
        goods.permits = new MeetYouProto$PermitInfo[permits.length];
        for (int i = 0; i < permits.length; i++) {
            goods.permits[i] = new MeetYouProto$PermitInfo();
            goods.permits[i].permitKey = (String) permits[i][0];
            goods.permits[i].permitType = (Integer) permits[i][1];
            goods.permits[i].permitValue = (Integer) permits[i][2];
        }
        goods.skus = new MeetYouProto$SkuInfo[]{sku("vip_monthly", "vip", 9.99f, 0)};
        goods.recommendedSkus = new MeetYouProto$SkuInfo[]{sku("coins_100", "coins", 0.99f, 100),
                sku("coins_600", "coins", 4.99f, 600), sku("coins_1500", "coins", 9.99f, 1500)};
        Object[][] free = {{"share", 2, 5}, {"daily", 3, 10}, {"video", 4, 5}};
        goods.freeCoins = new MeetYouProto$FreeCoins[free.length];
        for (int i = 0; i < free.length; i++) {
            goods.freeCoins[i] = new MeetYouProto$FreeCoins();
            goods.freeCoins[i].title = (String) free[i][0];
            goods.freeCoins[i].amount = (Integer) free[i][1];
            goods.freeCoins[i].expireTime = (Integer) free[i][2];
        }
        return goods;
    }

    private static MeetYouProto$SkuInfo sku(String id, String name, float price, int count) {
        MeetYouProto$SkuInfo sku = new MeetYouProto$SkuInfo();
        sku.skuId = id;
        sku.name = name;
        sku.price = price;
        sku.count = count;
        sku.enabled = true;
        BillingClient.products.put(id, String.format(Locale.US, "$%.2f", price));
        return sku;
    }
}
