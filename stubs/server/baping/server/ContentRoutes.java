// Stand-in backend, home feed and reading: articles, knowledge, courses, search, institutions and experts.
package baping.server;

import static baping.server.StubServer.fail;
import static baping.server.StubServer.needLogin;
import static baping.server.StubServer.ok;
import static baping.server.StubServer.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Likes and collections belong to the item, not to a user: the detail calls carry no token, so the
 * server answers them as this one phone sees them. Routes whose calls send a token need a user.
 */
class ContentRoutes {
    /** Collection types as the personal centre's list reads them (MyScData.type). */
    static final String ARTICLE = "1", KNOWLEDGE = "2", COURSE = "3";

    private final StubServer s;
    private final JsonObject seed;
    final List<JsonObject> articles, knowledge, courses, hospitals, doctors;
    /** Collected items, newest first: {id, type, article_id, title, description, image}. */
    final List<JsonObject> collections = new ArrayList<>();
    /** Comments by item: type + "|" + item id -> comments, newest first. */
    private final Map<String, List<JsonObject>> comments = new HashMap<>();
    private int nextCollectionId = 1, nextCommentId = 1;

    ContentRoutes(StubServer s, JsonObject seed) {
        this.s = s;
        this.seed = seed;
        articles = list("articles");
        knowledge = list("knowledge");
        courses = list("courses");
        hospitals = list("hospitals");
        doctors = list("doctors");

        s.routes.put("/api/user.index/index", this::index);
        s.routes.put("/api/user.index/searchFound", r -> ok(seed.get("hot_words")));
        s.routes.put("/api/user.index/search", this::search);
        s.routes.put("/api/user.index/companyIntroduction", this::company);
        s.routes.put("/api/user.personal_center/contactUs", r -> ok(seed.get("contact")));
        s.routes.put("/api/user.hospital/generalSituationOfHospital", r -> {
            JsonObject h = find(hospitals, r.p("hospital_id"));
            return h == null ? fail("机构不存在") : ok(h);
        });
        // The duty rosters' doctors (the consultations' too) open here as well: CareRoutes adds them.
        s.routes.put("/api/user.hospital/doctorDetails", r -> doctor(find(doctors, r.p("hospital_users_id"))));

        s.routes.put("/api/user.article/onlineLearningTab", r -> {
            if (s.user(r) == null) return needLogin();
            JsonObject data = new JsonObject();
            data.add("article_tab_list", seed.get("tabs"));
            return ok(data);
        });
        s.routes.put("/api/user.article/onlineLearningArticles", r -> {
            List<JsonObject> inTab = new ArrayList<>();
            for (JsonObject a : articles) if (a.get("tab_id").getAsString().equals(r.p("article_tab_id"))) inTab.add(a);
            return ok(page(inTab, r));
        });
        s.routes.put("/api/user.article/details", r -> details(r, articles, ARTICLE, "article_id"));
        s.routes.put("/api/user.article/giveTheThumbsUp", r -> s.user(r) == null ? needLogin() : praise(articles, r.p("article_id")));
        s.routes.put("/api/user.article/collection", r -> s.user(r) == null ? needLogin() : collect(articles, ARTICLE, r.p("article_id")));
        s.routes.put("/api/user.article/comment", r -> comment(r, articles, ARTICLE, "article_id"));
        s.routes.put("/api/user.article/commentaryCommentary", r -> praiseComment(ARTICLE, r.p("article_comment_id")));

        String hsp = "/api/user.health_science_popularization/";
        s.routes.put(hsp + "getKnowledgeSciencePopularizationList", r -> ok(array(knowledge)));
        s.routes.put(hsp + "getKnowledgeSciencePopularizationDetails",
                r -> details(r, knowledge, KNOWLEDGE, "knowledge_science_popularization_id"));
        s.routes.put(hsp + "praiseForKnowledgePopularization",
                r -> s.user(r) == null ? needLogin() : praise(knowledge, r.p("knowledge_science_popularization_id")));
        s.routes.put(hsp + "collectionOfKnowledgePopularization",
                r -> collect(knowledge, KNOWLEDGE, r.p("knowledge_science_popularization_id")));
        s.routes.put(hsp + "reviewOfKnowledgePopularization",
                r -> comment(r, knowledge, KNOWLEDGE, "knowledge_science_popularization_id"));
        s.routes.put(hsp + "commentOnKnowledgePopularization",
                r -> praiseComment(KNOWLEDGE, r.p("knowledge_science_popularization_comment_id")));

        s.routes.put(hsp + "getOnlineCourseList", r -> ok(page(courses, r)));
        s.routes.put(hsp + "getOnlineCourseDetails", r -> details(r, courses, COURSE, "video_science_popularization_id"));
        s.routes.put(hsp + "likeOnlineCourses", r -> praise(courses, r.p("video_science_popularization_id")));
        s.routes.put(hsp + "onlineCourseCollection", r -> collect(courses, COURSE, r.p("video_science_popularization_id")));
        s.routes.put(hsp + "onlineCourseReview", r -> comment(r, courses, COURSE, "video_science_popularization_id"));
        s.routes.put(hsp + "onlineCourseCommentsLike", r -> praiseComment(COURSE, r.p("video_science_popularization_comment_id")));
    }

    private JsonObject index(StubServer.Req r) {
        JsonObject data = new JsonObject();
        data.add("banner_set_list", seed.get("banners"));
        data.add("hospital_users_ist", array(doctors));
        data.add("article_list", page(articles, r));
        return ok(data);
    }

    /** keyword_type doctor / video / article fills that list only; empty fills all three. */
    private JsonObject search(StubServer.Req r) {
        String type = r.p("keyword_type");
        String k = r.p("keyword");
        JsonObject data = new JsonObject();
        data.add("hospital_users_ist", type.isEmpty() || type.equals("doctor")
                ? page(matching(doctors, k, "nickname", "position", "be_good_at"), r) : new JsonArray());
        data.add("video_list", type.isEmpty() || type.equals("video")
                ? page(matching(courses, k, "title", "description"), r) : new JsonArray());
        data.add("article_list", type.isEmpty() || type.equals("article")
                ? page(matching(articles, k, "title", "description"), r) : new JsonArray());
        return ok(data);
    }

    private JsonObject company(StubServer.Req r) {
        JsonObject data = new JsonObject();
        data.add("company_information", seed.get("company"));
        data.add("its_institutions_list", array(hospitals));
        data.add("hospital_users_list", array(doctors));
        return ok(data);
    }

    /** The doctor and one page of reviews (none are written here, so an empty page). */
    static JsonObject doctor(JsonObject d) {
        if (d == null) return fail("医生不存在");
        JsonObject data = new JsonObject();
        data.add("info", d);
        data.add("comment", new JsonArray());
        return ok(data);
    }

    /** The item with its like/collect state, and one page of its comments. */
    private JsonObject details(StubServer.Req r, List<JsonObject> items, String type, String idParam) {
        JsonObject item = find(items, r.p(idParam));
        if (item == null) return fail("内容不存在");
        JsonObject info = item.deepCopy();
        info.addProperty("collection", collected(type, item) != null ? "collection" : "not_collection");
        JsonObject data = new JsonObject();
        data.add("info", info);
        data.add("comment", page(comments(type, item), r));
        return ok(data);
    }

    private JsonObject praise(List<JsonObject> items, String id) {
        JsonObject item = find(items, id);
        if (item == null) return fail("内容不存在");
        toggle(item);
        return ok(null);
    }

    private JsonObject collect(List<JsonObject> items, String type, String id) {
        JsonObject item = find(items, id);
        if (item == null) return fail("内容不存在");
        JsonObject c = collected(type, item);
        if (c != null) {
            collections.remove(c);
            return ok(null);
        }
        c = new JsonObject();
        c.addProperty("id", nextCollectionId++);
        c.addProperty("type", type);
        c.addProperty("article_id", item.get("id").getAsString());
        c.addProperty("title", item.get("title").getAsString());
        c.addProperty("description", str(item, "description"));
        c.addProperty("image", str(item, "image"));
        collections.add(0, c);
        return ok(null);
    }

    private JsonObject comment(StubServer.Req r, List<JsonObject> items, String type, String idParam) {
        JsonObject item = find(items, r.p(idParam));
        if (item == null) return fail("内容不存在");
        if (r.p("content").trim().isEmpty()) return fail("评论内容不能为空");
        StubServer.User u = s.user(r);
        JsonObject c = new JsonObject();
        c.addProperty("id", nextCommentId++);
        c.addProperty("content", r.p("content"));
        c.addProperty("nickname", u == null ? "匿名用户" : u.nickname);
        c.addProperty("avatar", u == null ? "" : u.avatar);
        c.addProperty("createtime", System.currentTimeMillis() / 1000);
        c.addProperty("praise_points", 0);
        c.addProperty("praised", "not_praised");
        comments(type, item).add(0, c);
        JsonObject o = ok(null);
        o.addProperty("msg", "评论成功");
        return o;
    }

    private JsonObject praiseComment(String type, String commentId) {
        for (Map.Entry<String, List<JsonObject>> e : comments.entrySet()) {
            if (!e.getKey().startsWith(type + "|")) continue;
            JsonObject c = find(e.getValue(), commentId);
            if (c != null) {
                toggle(c);
                return ok(null);
            }
        }
        return fail("评论不存在");
    }

    // ---- helpers ----

    private static void toggle(JsonObject o) {
        boolean praised = "praised".equals(str(o, "praised"));
        o.addProperty("praised", praised ? "not_praised" : "praised");
        o.addProperty("praise_points", o.get("praise_points").getAsInt() + (praised ? -1 : 1));
    }

    private JsonObject collected(String type, JsonObject item) {
        for (JsonObject c : collections) {
            if (c.get("type").getAsString().equals(type) && c.get("article_id").getAsString().equals(item.get("id").getAsString())) return c;
        }
        return null;
    }

    private List<JsonObject> comments(String type, JsonObject item) {
        return comments.computeIfAbsent(type + "|" + item.get("id").getAsString(), k -> new ArrayList<>());
    }

    /** Items whose given fields contain the keyword (all of them for an empty keyword). */
    private static List<JsonObject> matching(List<JsonObject> items, String keyword, String... fields) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) {
            for (String f : fields) {
                if (str(o, f).contains(keyword)) {
                    out.add(o);
                    break;
                }
            }
        }
        return out;
    }

    static JsonObject find(List<JsonObject> items, String id) {
        for (JsonObject o : items) if (o.get("id").getAsString().equals(id)) return o;
        return null;
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }

    /** The seed's items, copied so that likes change only this server's state. */
    private List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            if (o.has("praise_points") && !o.has("praised")) o.addProperty("praised", "not_praised");
            out.add(o);
        }
        return out;
    }
}
