// Stand-in for the app's backend API server (which can't be had here): the data and the in-memory state behind HubBackend.
package hubstub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * Loads hubstub/backend-data.json from the class path and answers the API calls in the shapes the app's models read.
 * Callers synchronize on the store. Paths in the answers stay relative ("/media/..."); HubBackend makes them absolute.
 */
public final class HubStore {

    /** An HTTP error answer. */
    static final class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    public final Map<String, JsonObject> pages = new LinkedHashMap<>();
    public final List<JsonObject> posts = new ArrayList<>();           // newest first
    private final List<JsonObject> comments = new ArrayList<>();
    private final List<JsonObject> notifications = new ArrayList<>();  // newest first
    private final Set<String> seenNotifications = new HashSet<>();     // "userId/notificationId"
    private final Set<String> readNotifications = new HashSet<>();
    public final Map<String, JsonObject> registrations = new LinkedHashMap<>();
    /** The latest version the update check answers with; tests may change it. */
    public final JsonObject update;
    private int commentCounter;
    private int registrationCounter;

    HubStore() {
        InputStream in = HubStore.class.getResourceAsStream("/hubstub/backend-data.json");
        if (in == null) throw new IllegalStateException("hubstub/backend-data.json is not on the class path");
        JsonObject data;
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonElement e : data.getAsJsonArray("users")) users.put(str(e, "id"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("pages")) pages.put(str(e, "id"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("posts")) {
            JsonObject p = e.getAsJsonObject();
            if (!p.has("liked")) p.add("liked", new JsonArray());
            if (!p.has("seen")) p.add("seen", new JsonArray());
            posts.add(p);
        }
        posts.sort((a, b) -> str(b, "at").compareTo(str(a, "at")));
        for (JsonElement e : data.getAsJsonArray("comments")) comments.add(e.getAsJsonObject());
        comments.sort((a, b) -> str(a, "at").compareTo(str(b, "at")));
        commentCounter = comments.size();
        for (JsonElement e : data.getAsJsonArray("notifications")) {
            JsonObject n = e.getAsJsonObject();
            notifications.add(n);
            for (String u : users.keySet()) {
                if (n.get("seen").getAsBoolean()) seenNotifications.add(u + "/" + str(n, "id"));
                if (n.get("read").getAsBoolean()) readNotifications.add(u + "/" + str(n, "id"));
            }
        }
        notifications.sort((a, b) -> str(b, "at").compareTo(str(a, "at")));
        update = data.getAsJsonObject("update");
    }

    boolean isUser(String id) {
        return id != null && users.containsKey(id);
    }

    // ---- posts ----

    JsonObject feed(String caller, int page, int top) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject p : posts) out.add(post(p, caller));
        return pageOf(out, page, top);
    }

    JsonObject pagePosts(String pageId, String caller, int page, int top) {
        pageData(pageId);
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject p : postsOfPage(pageId)) out.add(post(p, caller));
        return pageOf(out, page, top);
    }

    JsonObject userPosts(String userId, String caller, int page, int top) {
        userData(userId);
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject p : posts) {
            boolean onProfile = userId.equals(str(p, "in")) || (userId.equals(str(p, "author")) && !p.has("in"));
            if (onProfile) out.add(post(p, caller));
        }
        return pageOf(out, page, top);
    }

    JsonObject post(String postId, String caller) {
        return post(postData(postId), caller);
    }

    void markSeen(String caller, List<String> postIds) {
        for (String id : postIds) {
            for (JsonObject p : posts) {
                JsonArray seen = p.getAsJsonArray("seen");
                if (id.equals(str(p, "id")) && !seen.contains(new JsonPrimitive(caller))) seen.add(caller);
            }
        }
    }

    void toggleLike(String postId, String reaction, String caller) {
        JsonArray liked = likes(postId, reaction);
        JsonPrimitive me = new JsonPrimitive(caller);
        if (!liked.remove(me)) liked.add(me);
    }

    JsonObject likers(String postId, String reaction, int page, int top) {
        return authorsPage(likes(postId, reaction), page, top);
    }

    JsonObject seers(String postId, int page, int top) {
        return authorsPage(postData(postId).getAsJsonArray("seen"), page, top);
    }

    // ---- comments ----

    JsonObject comments(String postId, String caller, int page, int top) {
        postData(postId);
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject c : comments) if (postId.equals(str(c, "post"))) out.add(comment(c, caller));
        return pageOf(out, page, top);
    }

    JsonObject addComment(String postId, JsonElement body, String caller) {
        postData(postId);
        if (body == null || !body.isJsonObject() || !body.getAsJsonObject().has("content")) {
            throw new Failure(400, "expected {\"content\", \"postId\"}");
        }
        JsonElement raw = body.getAsJsonObject().get("content");
        JsonObject content;
        try {
            content = (raw.isJsonPrimitive() ? new JsonParser().parse(raw.getAsString()) : raw).getAsJsonObject();
            if (!content.has("blocks") || !content.get("blocks").isJsonArray()) throw new IllegalArgumentException();
            if (!content.has("entityMap") || content.get("entityMap").isJsonNull()) content.add("entityMap", new JsonObject());
            // The app serializes Content with Gson, which writes the enum names (MENTION, EMOJI); Moshi reads "mention", "emoji", "LINK".
            for (Map.Entry<String, JsonElement> e : content.getAsJsonObject("entityMap").entrySet()) {
                JsonObject entity = e.getValue().getAsJsonObject();
                String type = str(entity, "type");
                if (type != null) entity.addProperty("type", type.equalsIgnoreCase("link") ? "LINK" : type.toLowerCase(Locale.ROOT));
            }
        } catch (RuntimeException e) {
            throw new Failure(400, "content is not a serialized Content with blocks");
        }
        String id;
        do {
            id = "c" + (++commentCounter);
        } while (findComment(id) != null);
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("post", postId);
        c.addProperty("author", caller);
        c.add("content", content);
        c.addProperty("at", now(0));
        comments.add(c);
        return comment(c, caller);
    }

    void deleteComment(String commentId, String caller) {
        JsonObject c = findComment(commentId);
        if (c == null) throw new Failure(404, "no comment " + commentId);
        if (!caller.equals(str(c, "author"))) throw new Failure(403, "only the author may delete a comment");
        comments.remove(c);
    }

    // ---- pages ----

    JsonObject categorized() {
        JsonObject out = new JsonObject();
        String[][] groups = {{"Department", "department"}, {"Community", "community"}, {"Promotional", "promotional"}};
        for (String[] g : groups) out.add(g[1], pageOf(pagesOfType(g[0]), 1, 6));
        return out;
    }

    JsonObject pagesOfType(String type, int page, int top) {
        String wire = type.equals("department") ? "Department" : type.equals("community") ? "Community"
                : type.equals("promotional") ? "Promotional" : null;
        if (wire == null) throw new Failure(404, "no page type " + type);
        return pageOf(pagesOfType(wire), page, top);
    }

    JsonObject page(String pageId) {
        return page(pageData(pageId));
    }

    /** kind: "files", "images" or "videos". */
    JsonObject attachments(String pageId, String kind, int page, int top) {
        pageData(pageId);
        return pageOf(attachmentsOf(pageId, kind), page, top);
    }

    // ---- users ----

    JsonObject user(String userId) {
        return user(userData(userId));
    }

    JsonObject orgHierarchy(String userId) {
        JsonObject u = userData(userId);
        JsonObject out = new JsonObject();
        out.addProperty("userId", userId);
        out.addProperty("name", str(u, "fullName"));
        out.addProperty("title", str(u, "jobTitle"));
        out.addProperty("profilePictureUrl", str(u, "picture"));
        JsonArray reports = new JsonArray();
        for (JsonObject other : users.values()) if (userId.equals(str(other, "manager"))) reports.add(author(str(other, "id")));
        out.add("directReports", reports);
        if (u.has("manager")) out.add("directManager", author(str(u, "manager")));
        JsonArray collaborators = new JsonArray();
        for (JsonElement c : u.getAsJsonArray("collaborators")) collaborators.add(author(c.getAsString()));
        out.add("collaborators", collaborators);
        return out;
    }

    JsonObject search(String query, int page, int top) {
        String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject u : users.values()) {
            if (str(u, "fullName").toLowerCase(Locale.ROOT).contains(q)) out.add(user(u));
        }
        return pageOf(out, page, top);
    }

    // ---- notifications ----

    public JsonObject notifications(String caller, int page, int top) {
        List<JsonElement> out = new ArrayList<>();
        int unseen = 0;
        int unread = 0;
        for (JsonObject n : notifications) {
            String key = caller + "/" + str(n, "id");
            if (!seenNotifications.contains(key)) unseen++;
            if (!readNotifications.contains(key)) unread++;
            JsonObject o = new JsonObject();
            o.addProperty("id", str(n, "id"));
            o.addProperty("message", str(n, "message"));
            o.addProperty("notificationType", str(n, "type"));
            o.add("origin", n.get("origin").deepCopy());
            o.addProperty("isSeen", seenNotifications.contains(key));
            o.addProperty("isRead", readNotifications.contains(key));
            o.add("author", author(str(n, "author")));
            o.addProperty("occurredAt", str(n, "at"));
            o.addProperty("webViewUrl", str(n, "webViewUrl"));
            out.add(o);
        }
        JsonObject result = pageOf(out, page, top);
        result.addProperty("unseenCount", unseen);
        result.addProperty("unreadCount", unread);
        return result;
    }

    void markNotificationsSeen(String caller) {
        for (JsonObject n : notifications) seenNotifications.add(caller + "/" + str(n, "id"));
    }

    public void markNotificationRead(JsonElement body, String caller) {
        String id = body != null && body.isJsonObject() ? str(body, "id") : null;
        if (id == null) throw new Failure(400, "expected {\"id\"}");
        for (JsonObject n : notifications) {
            if (id.equals(str(n, "id"))) {
                readNotifications.add(caller + "/" + id);
                return;
            }
        }
        throw new Failure(404, "no notification " + id);
    }

    JsonObject register(JsonElement body, String caller) {
        String deviceId = body != null && body.isJsonObject() ? str(body, "deviceId") : null;
        if (deviceId == null) throw new Failure(400, "expected {platform, deviceId, registrationId?, tags?}");
        String id = str(body, "registrationId");
        if (id == null || !registrations.containsKey(id)) {
            id = null;
            for (Map.Entry<String, JsonObject> r : registrations.entrySet()) {
                if (deviceId.equals(str(r.getValue(), "deviceId"))) id = r.getKey();
            }
        }
        if (id == null) id = "reg-" + (++registrationCounter);
        JsonObject registration = body.getAsJsonObject().deepCopy();
        registration.addProperty("registrationId", id);
        registration.addProperty("userId", caller);
        registrations.put(id, registration);
        JsonObject out = new JsonObject();
        out.addProperty("registrationId", id);
        out.addProperty("expirationTime", now(90L * 24 * 3600 * 1000));
        return out;
    }

    void unregister(JsonElement body) {
        String id = body != null && body.isJsonObject() ? str(body, "registrationId") : null;
        if (id == null) throw new Failure(400, "expected {\"registrationId\"}");
        if (registrations.remove(id) == null) throw new Failure(404, "no registration " + id);
    }

    // ---- update ----

    JsonObject update(JsonElement body) {
        String clientVersion = body != null && body.isJsonObject() ? str(body, "version") : null;
        String latest = str(update, "version");
        boolean newer = compareVersions(latest, clientVersion == null ? "" : clientVersion) > 0;
        JsonObject out = new JsonObject();
        out.addProperty("hasUpdate", newer);
        if (update.has("isMandatory")) out.addProperty("isMandatory", newer && update.get("isMandatory").getAsBoolean());
        out.addProperty("url", str(update, "url"));
        out.addProperty("version", latest);
        out.addProperty("releaseNotes", str(update, "releaseNotes"));
        out.addProperty("size", str(update, "size"));
        return out;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Long.compare(number(i < x.length ? x[i] : ""), number(i < y.length ? y[i] : ""));
            if (d != 0) return d;
        }
        return 0;
    }

    private static long number(String part) {
        String digits = part.replaceAll("\\D.*$", "");  // "3-beta" → 3
        return digits.isEmpty() ? 0 : Long.parseLong(digits.length() > 18 ? digits.substring(0, 18) : digits);
    }

    // ---- shapes ----

    private JsonObject post(JsonObject p, String caller) {
        String id = str(p, "id");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.add("author", author(str(p, "author")));
        o.add("content", content(p));
        o.addProperty("seenCount", p.getAsJsonArray("seen").size());
        o.addProperty("reactionsCount", p.getAsJsonArray("liked").size());
        int count = 0;
        for (JsonObject c : comments) if (id.equals(str(c, "post"))) count++;
        o.addProperty("commentsCount", count);
        o.addProperty("createdAt", str(p, "at"));
        if (p.has("file")) o.add("attachment", attachment(p.getAsJsonObject("file"), "file"));
        JsonArray children = new JsonArray();
        if (p.has("media")) {
            int i = 0;
            for (JsonElement m : p.getAsJsonArray("media")) {
                JsonObject child = new JsonObject();
                child.addProperty("id", id + "-" + (++i));
                child.addProperty("createdAt", str(p, "at"));
                child.add("attachment", attachment(m.getAsJsonObject(), str(m, "type")));
                children.add(child);
            }
        }
        o.add("childPosts", children);
        o.addProperty("userReaction", p.getAsJsonArray("liked").contains(new JsonPrimitive(caller)) ? "like" : "");
        o.addProperty("isSeen", p.getAsJsonArray("seen").contains(new JsonPrimitive(caller)));
        String in = str(p, "in");
        if (in != null) {
            JsonObject postedIn = new JsonObject();
            postedIn.addProperty("id", in);
            postedIn.addProperty("type", users.containsKey(in) ? "UserProfile" : "Group");
            postedIn.addProperty("name", users.containsKey(in) ? str(users.get(in), "fullName") : str(pages.get(in), "name"));
            o.add("postedIn", postedIn);
        }
        o.addProperty("webViewUrl", "/web/posts/" + id);
        return o;
    }

    /** The data's "content" as is, or unstyled blocks made from "text", one per line. */
    private static JsonObject content(JsonObject item) {
        if (item.has("content")) return item.getAsJsonObject("content").deepCopy();
        JsonArray blocks = new JsonArray();
        String[] lines = str(item, "text").split("\n");
        for (int i = 0; i < lines.length; i++) {
            JsonObject b = new JsonObject();
            b.addProperty("key", str(item, "id") + "-" + i);
            b.addProperty("text", lines[i]);
            b.addProperty("type", "unstyled");
            b.addProperty("depth", 0);
            b.add("entityRanges", new JsonArray());
            blocks.add(b);
        }
        JsonObject c = new JsonObject();
        c.add("blocks", blocks);
        c.add("entityMap", new JsonObject());
        return c;
    }

    private static JsonObject attachment(JsonObject m, String type) {
        String url = str(m, "url");
        JsonObject a = new JsonObject();
        a.addProperty("name", m.has("name") ? str(m, "name") : url.substring(url.lastIndexOf('/') + 1));
        a.addProperty("type", type);
        a.addProperty("url", url);
        if (!"file".equals(type)) a.addProperty("thumbnailUrl", m.has("thumbnailUrl") ? str(m, "thumbnailUrl") : url);
        return a;
    }

    private JsonObject comment(JsonObject c, String caller) {
        boolean own = caller.equals(str(c, "author"));
        JsonObject o = new JsonObject();
        o.addProperty("id", str(c, "id"));
        o.addProperty("postId", str(c, "post"));
        o.add("content", content(c));
        o.addProperty("parentId", "");
        o.addProperty("isReply", false);
        o.add("author", author(str(c, "author")));
        JsonObject replies = new JsonObject();
        replies.add("data", new JsonArray());
        replies.addProperty("totalCount", 0);
        o.add("replies", replies);
        o.addProperty("createdAt", str(c, "at"));
        JsonObject permissions = new JsonObject();
        permissions.addProperty("deleteComment", own);
        permissions.addProperty("editComment", own);
        o.add("permissions", permissions);
        return o;
    }

    /** A user or a page as a post's, comment's or notification's Author. */
    private JsonObject author(String id) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        JsonObject u = users.get(id);
        if (u != null) {
            o.addProperty("name", str(u, "fullName"));
            o.addProperty("department", str(u, "department"));
            o.addProperty("jobTitle", str(u, "jobTitle"));
            o.addProperty("type", "UserProfile");
            o.addProperty("profilePictureUrl", str(u, "picture"));
            o.addProperty("color", str(u, "color"));
            o.addProperty("alias", initials(str(u, "fullName")));
        } else {
            JsonObject p = pageData(id);
            o.addProperty("name", str(p, "name"));
            o.addProperty("type", "Department".equals(str(p, "type")) ? "Department" : "Group");
            o.addProperty("profilePictureUrl", str(p, "picture"));
            o.addProperty("color", str(p, "color"));
            o.addProperty("alias", str(p, "alias"));
        }
        return o;
    }

    private JsonObject user(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(u, "id"));
        o.addProperty("userId", str(u, "id"));
        o.addProperty("fullName", str(u, "fullName"));
        o.addProperty("department", str(u, "department"));
        o.addProperty("jobTitle", str(u, "jobTitle"));
        o.addProperty("profilePictureUrl", str(u, "picture"));
        JsonObject contact = new JsonObject();
        contact.addProperty("mobilePhone", str(u, "mobilePhone"));
        contact.addProperty("email", str(u, "email"));
        o.add("contactInfo", contact);
        o.add("coverPhoto", cover(u));
        o.addProperty("image", str(u, "picture"));
        return o;
    }

    private JsonObject page(JsonObject p) {
        String id = str(p, "id");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", str(p, "name"));
        o.addProperty("type", str(p, "type"));
        o.addProperty("description", str(p, "description"));
        o.addProperty("alias", str(p, "alias"));
        o.addProperty("color", str(p, "color"));
        o.addProperty("profilePictureUrl", str(p, "picture"));
        o.add("coverPhoto", cover(p));
        o.addProperty("filesCount", attachmentsOf(id, "files").size());
        o.addProperty("mediaCount", attachmentsOf(id, "images").size() + attachmentsOf(id, "videos").size());
        if (p.has("leader")) o.add("leader", author(str(p, "leader")));
        return o;
    }

    private static JsonObject cover(JsonObject item) {
        JsonObject o = new JsonObject();
        o.addProperty("url", str(item, "cover"));
        o.addProperty("position", "center");
        return o;
    }

    // ---- lookups ----

    private List<JsonObject> postsOfPage(String pageId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : posts) if (pageId.equals(str(p, "author")) || pageId.equals(str(p, "in"))) out.add(p);
        return out;
    }

    /** A page's files, images or videos: the attachments of the posts on it, newest first. */
    private List<JsonElement> attachmentsOf(String pageId, String kind) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject p : postsOfPage(pageId)) {
            if (kind.equals("files") && p.has("file")) out.add(attachment(p.getAsJsonObject("file"), "file"));
            if (!p.has("media")) continue;
            for (JsonElement m : p.getAsJsonArray("media")) {
                String type = str(m, "type");
                if ((type + "s").equals(kind)) out.add(attachment(m.getAsJsonObject(), type));
            }
        }
        return out;
    }

    private List<JsonElement> pagesOfType(String type) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject p : pages.values()) if (type.equals(str(p, "type"))) out.add(page(p));
        return out;
    }

    private JsonObject authorsPage(JsonArray userIds, int page, int top) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement id : userIds) out.add(author(id.getAsString()));
        return pageOf(out, page, top);
    }

    private JsonArray likes(String postId, String reaction) {
        JsonObject p = postData(postId);
        if (!"like".equals(reaction)) throw new Failure(404, "no reaction " + reaction);
        return p.getAsJsonArray("liked");
    }

    private JsonObject findComment(String id) {
        for (JsonObject c : comments) if (id.equals(str(c, "id"))) return c;
        return null;
    }

    private JsonObject postData(String id) {
        for (JsonObject p : posts) if (id.equals(str(p, "id"))) return p;
        throw new Failure(404, "no post " + id);
    }

    private JsonObject pageData(String id) {
        JsonObject p = pages.get(id);
        if (p == null) throw new Failure(404, "no page " + id);
        return p;
    }

    private JsonObject userData(String id) {
        JsonObject u = users.get(id);
        if (u == null) throw new Failure(404, "no user " + id);
        return u;
    }

    // ---- helpers ----

    static JsonObject pageOf(List<JsonElement> all, int page, int top) {
        JsonArray data = new JsonArray();
        long from = (long) (page - 1) * top;
        for (long i = from; i < all.size() && i < from + top; i++) data.add(all.get((int) i));
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.addProperty("totalCount", all.size());
        o.addProperty("unseenCount", 0);
        o.addProperty("unreadCount", 0);
        return o;
    }

    private static String initials(String name) {
        StringBuilder b = new StringBuilder();
        for (String part : name.split(" ")) if (!part.isEmpty() && b.length() < 2) b.append(part.charAt(0));
        return b.toString().toUpperCase(Locale.ROOT);
    }

    static String str(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v != null && v.isJsonPrimitive() ? v.getAsString() : null;
    }

    /** Now plus the offset, as yyyy-MM-dd'T'HH:mm:ss in UTC. */
    private static String now(long offsetMillis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(System.currentTimeMillis() + offsetMillis));
    }
}
