/*
 * Registers the stub server's community endpoints. Each handler reads the request, finds the
 * signed-in user through Accounts where it needs one, reads or changes records in the server's
 * Store, and returns the value the server sends back. Follows, likes, favourites, sign-ins and
 * reports are kept as separate small records keyed by user and community or post id. The list
 * replies work out counts, names and flags from those records on every call. Replies are built on
 * deep copies (communityRow, postRow, commentRow), so these derived fields never reach the stored
 * records. View counts, pins, features, topic names and topic links, by contrast, are changed on
 * the records themselves.
 */
package com.garvanix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Communities (圈子): categories, communities, their posts, comments and topics, and what each user
 * follows, likes, favourites, signs in to and reports there.
 *
 * <p>Collections: communityTypes, communities (cteator = the owner's user id, commend = recommended),
 * communityPosts, communityComments (postId, parentId 0 for a comment on the post), communityTopics,
 * communityFollows, communityLikes, communityFavorites, communitySignIns, communityReports. Counts
 * (fans, posts, likes) are worked out from these records when a reply is made.
 */
final class Community {
    private Community() {
    }

    /**
     * Adds the community, post, comment and topic handlers to server. The last three groups come
     * from the register helpers called at the end. Every handler captures the same Store, taken
     * once from the server here.
     */
    static void register(StubServer server) {
        Store store = server.store;

        server.on("GET", "api/community/type", request -> {
            // A missing parentId parameter gives 0, so the plain request lists the top-level
            // types.
            long parent = request.getLong("parentId", 0);
            // A type without a parentId field counts as top-level and answers only parent 0. A
            // type with parentId set answers only that exact parent.
            return store.where("communityTypes", t -> t.has("parentId") ? t.get("parentId").getAsLong() == parent : parent == 0);
        });
        // The recommended communities are those whose commend flag is true. flag treats a missing
        // or null commend as false, so such a community is never listed here.
        server.on("GET", "api/community/commend", request ->
                Store.page(communityRows(store, request, c -> flag(c, "commend")), page(request), size(request)));
        server.on("GET", "api/community/list", request -> {
            // A typeId of -1 (the default when absent) and a missing or empty keyword each switch
            // their filter off. The keyword test is a case-sensitive substring match on
            // communityName, so "run" matches "Morning runners" but "Run" does not.
            long typeId = request.getLong("typeId", -1);
            String keyword = request.get("keyword");
            return Store.page(communityRows(store, request, c ->
                    (typeId < 0 || c.get("communityTypeId").getAsLong() == typeId)
                            && (keyword == null || keyword.isEmpty() || c.get("communityName").getAsString().contains(keyword))),
                    page(request), size(request));
        });
        server.on("GET", "api/community/manage/list", request -> {
            // Lists the communities the signed-in user created, using cteator, which holds the
            // owner's user id. A request without a known token is refused with 401 before any
            // filtering.
            long user = userId(store, request);
            return Store.page(communityRows(store, request, c -> c.get("cteator").getAsLong() == user), page(request), size(request));
        });
        server.on("GET", "api/community/focus/list", request -> {
            long user = userId(store, request);
            return Store.page(communityRows(store, request, c -> follows(store, user, id(c))), page(request), size(request));
        });
        // Answers false for an unknown or missing id rather than failing, since no follow record
        // can match it.
        server.on("GET", "api/community/focus/status", request ->
                follows(store, userId(store, request), request.getLong("id", -1)));
        server.on("GET", "api/community/detail", request -> {
            // community() answers 404 for an unknown id, so the view count is raised only for a
            // real community.
            JsonObject community = community(store, request.getLong("id", -1));
            // Opening a community is what its total view count counts.
            community.addProperty("viewCount", community.get("viewCount").getAsLong() + 1);
            // The row is copied after the increment, so the reply already shows the new viewCount.
            return communityRow(store, request, community);
        });
        // Follow or unfollow in one route. Any earlier follow by this user is removed first, and
        // one fresh record is written only when favorite parses as true. Calling it twice never
        // leaves two records. Any value other than "true", in any letter case, unfollows.
        server.on("POST", "api/community/favorite", request -> {
            long user = userId(store, request);
            long id = id(community(store, request.getLong("id", -1)));
            boolean follow = Boolean.parseBoolean(request.need("favorite"));
            store.remove("communityFollows", f -> f.get("userId").getAsLong() == user && f.get("communityId").getAsLong() == id);
            if (follow) {
                JsonObject record = new JsonObject();
                record.addProperty("userId", user);
                record.addProperty("communityId", id);
                record.addProperty("createTime", System.currentTimeMillis());
                store.insert("communityFollows", record);
            }
            return true;
        });
        // Lists the communities where the user is the owner or a follower. mute is always false.
        // An owner who also follows gets the follow record's id and createTime. An owner without a
        // follow gets the community's own id and its cteateTime. For example, the owner of
        // community 4 with no follow yields id 4, communityId 4 and owner true.
        server.on("GET", "api/community/authority", request -> {
            long user = userId(store, request);
            JsonArray authorities = new JsonArray();
            for (JsonObject c : store.all("communities")) {
                boolean owner = c.get("cteator").getAsLong() == user;
                JsonObject follow = store.first("communityFollows", f -> f.get("userId").getAsLong() == user && f.get("communityId").getAsLong() == id(c));
                if (!owner && follow == null) continue;
                JsonObject authority = new JsonObject();
                authority.addProperty("id", follow != null ? id(follow) : id(c));
                authority.addProperty("communityId", id(c));
                authority.addProperty("subscriberId", user);
                authority.addProperty("owner", owner);
                authority.addProperty("mute", false);
                authority.addProperty("createTime", follow != null ? follow.get("createTime").getAsLong() : c.get("cteateTime").getAsLong());
                authorities.add(authority);
            }
            return authorities;
        });
        // Allows one sign-in per user, community and calendar day. day holds today()'s date
        // string, so a second call on the same day fails with code 1, while the next day starts
        // afresh.
        server.on("POST", "api/community/signin", request -> {
            long user = userId(store, request);
            long id = id(community(store, request.getLong("id", -1)));
            String today = today();
            if (store.first("communitySignIns", s -> s.get("userId").getAsLong() == user && s.get("communityId").getAsLong() == id
                    && s.get("day").getAsString().equals(today)) != null) {
                throw new StubServer.Fail(1, "今天已经签到过了");
            }
            JsonObject record = new JsonObject();
            record.addProperty("userId", user);
            record.addProperty("communityId", id);
            record.addProperty("day", today);
            store.insert("communitySignIns", record);
            return true;
        });
        server.on("GET", "api/community/signin/status", request -> {
            // True when the user has signed in to any community today. The request names no
            // community, and none is checked.
            long user = userId(store, request);
            String today = today();
            return store.first("communitySignIns", s -> s.get("userId").getAsLong() == user && s.get("day").getAsString().equals(today)) != null;
        });
        server.on("GET", "api/community/content", request -> {
            // Lists articles tagged with this communityId. An article without the field never
            // matches. A missing parameter gives -1, which matches only an article storing -1.
            long id = request.getLong("communityId", -1);
            return Store.page(store.where("articles", a -> a.has("communityId") && a.get("communityId").getAsLong() == id), page(request), size(request));
        });

        // File upload (BeiJingApi.upload), which a post's pictures go through first; answers the
        // file's absolute address.
        server.on("POST", "api/upload", request -> {
            // Reads the multipart part named file. When it is missing or empty the reply is code
            // 1.
            byte[] data = request.files.get("file");
            if (data == null || data.length == 0) throw new StubServer.Fail(1, "请选择文件");
            // The reply is the server's base address joined to whatever path saveFile returns. The
            // file parameter names the stored file, and the name upload is used when that
            // parameter is absent.
            return server.url() + store.saveFile(request.params.getOrDefault("file", "upload"), data);
        });

        registerPosts(server, store);
        registerComments(server, store);
        registerTopics(server, store);
    }

    /**
     * Adds the post routes. The list routes filter and sort the communityPosts records, then
     * postRows copies each one with its derived fields. The write routes check that the caller is
     * the post's creator or the community's owner.
     */
    private static void registerPosts(StubServer server, Store store) {
        server.on("GET", "api/community/post/list", request -> {
            long communityId = request.getLong("communityId", -1);
            long topicId = request.getLong("topicId", -1);
            // Boolean.parseBoolean gives false for a missing good parameter, so its filter is then
            // off.
            boolean good = Boolean.parseBoolean(request.get("good"));
            // Notices never appear in this list. A communityId below 0 and a topicId of 0 or below
            // each mean no filter on that field. A topic match needs the post to carry a topicId
            // at all.
            return Store.page(postRows(store, p -> !flag(p, "notice")
                    && (communityId < 0 || p.get("communityId").getAsLong() == communityId)
                    && (topicId <= 0 || p.has("topicId") && p.get("topicId").getAsLong() == topicId)
                    && (!good || flag(p, "good")), byTopThenNewest()), page(request), size(request));
        });
        server.on("GET", "api/community/post/notice", request -> {
            long communityId = request.getLong("communityId", -1);
            // Returns all of one community's notices, newest first, in a plain list without
            // paging.
            return postRows(store, p -> flag(p, "notice") && p.get("communityId").getAsLong() == communityId, newest());
        });
        // Recommended: every community's posts, the most liked first.
        server.on("GET", "api/community/post/commend", request -> Store.page(postRows(store, p -> !flag(p, "notice"),
                Comparator.comparingLong((JsonObject p) -> likes(store, id(p))).reversed().thenComparing(newest())), page(request), size(request)));
        // Shows posts from every community the user follows, with notices left out, newest first.
        server.on("GET", "api/community/post/focus", request -> {
            long user = userId(store, request);
            return Store.page(postRows(store, p -> !flag(p, "notice") && follows(store, user, p.get("communityId").getAsLong()), newest()),
                    page(request), size(request));
        });
        server.on("GET", "api/community/post/mine", request -> {
            long user = userId(store, request);
            // Shows all posts the user created, notices included, newest first.
            return Store.page(postRows(store, p -> p.get("creator").getAsLong() == user, newest()), page(request), size(request));
        });
        server.on("GET", "api/community/post/like/list", request -> {
            long user = userId(store, request);
            return Store.page(postRows(store, p -> liked(store, user, id(p)), newest()), page(request), size(request));
        });
        server.on("GET", "api/community/post/favorite/list", request -> {
            long user = userId(store, request);
            return Store.page(postRows(store, p -> favourite(store, user, id(p)), newest()), page(request), size(request));
        });
        server.on("GET", "api/community/post/detail", request -> {
            // An unknown id gives a null reply here rather than a 404.
            JsonObject post = store.byId("communityPosts", request.getLong("id", -1));
            if (post == null) return null;
            // The count is raised on the stored post before postRow copies it, so the reply shows
            // the new count.
            post.addProperty("viewCount", post.get("viewCount").getAsLong() + 1);
            return postRow(store, post);
        });
        server.on("POST", "api/community/post/add", request -> {
            // The user check runs before the community lookup, so a request without a token fails
            // with 401 even for an unknown community.
            JsonObject user = user(store, request);
            JsonObject community = community(store, request.getLong("communityId", -1));
            String name = request.get("postName");
            String text = request.get("postText");
            String images = request.get("postImg");
            String video = request.get("postVideo");
            // At least one of name, text, images or video must contain non-space text. For
            // example, a name of "  " and nothing else is refused.
            if (blank(name) && blank(text) && blank(images) && blank(video)) {
                throw new StubServer.Fail(1, "请选择视频或图片,或者输入内容");
            }
            JsonObject post = new JsonObject();
            post.addProperty("communityId", id(community));
            long topicId = request.getLong("topicId", -1);
            // A positive topicId must name a topic of this same community, otherwise the reply is
            // code 1. A value of 0 or an absent topicId leaves the post without a topic.
            if (topicId > 0) {
                JsonObject topic = store.first("communityTopics", t -> id(t) == topicId && t.get("communityId").getAsLong() == id(community));
                if (topic == null) throw new StubServer.Fail(1, "话题不存在");
                post.addProperty("topicId", topicId);
            }
            // postType defaults to 1 without a video and 2 with one. A postType sent explicitly is
            // kept as given.
            post.addProperty("postType", request.getInt("postType", blank(video) ? 1 : 2));
            post.addProperty("postName", name == null ? "" : name);
            post.addProperty("postText", text == null ? "" : text);
            if (!blank(images)) post.addProperty("postImg", images);
            if (!blank(video)) {
                post.addProperty("postVideo", video);
                // Video width and height are stored only together with a video, and are 0 when not
                // sent.
                post.addProperty("videoWidth", request.getInt("videoWidth", 0));
                post.addProperty("videoHeight", request.getInt("videoHeight", 0));
            }
            post.addProperty("creator", id(user));
            post.addProperty("createTime", System.currentTimeMillis());
            post.addProperty("viewCount", 0);
            // New posts start unpinned, not featured and not a notice. Only ownerSets changes top
            // and good.
            post.addProperty("top", false);
            post.addProperty("good", false);
            post.addProperty("notice", false);
            store.insert("communityPosts", post);
            // shareUrl points at the detail route with this post's id. It is set on the record
            // after the insert call, and the reply is only true, not the post.
            post.addProperty("shareUrl", server.url() + "api/community/post/detail?id=" + id(post));
            return true;
        });
        server.on("POST", "api/community/post/delete", request -> {
            JsonObject post = post(store, request.getLong("id", -1));
            long user = userId(store, request);
            // The post's creator or the owner of its community may delete it. Anyone else gets
            // 403.
            if (post.get("creator").getAsLong() != user && !owns(store, user, post.get("communityId").getAsLong())) {
                throw new StubServer.Fail(403, "只能删除自己的帖子");
            }
            long id = id(post);
            store.remove("communityPosts", p -> id(p) == id);
            // The post's comments, likes and favourites are removed along with it.
            store.remove("communityComments", c -> c.get("postId").getAsLong() == id);
            store.remove("communityLikes", l -> l.get("postId").getAsLong() == id);
            store.remove("communityFavorites", f -> f.get("postId").getAsLong() == id);
            return true;
        });
        // Both routes go through ownerSets, whose field name is also the request parameter it
        // reads.
        server.on("POST", "api/community/post/top", request -> ownerSets(store, request, "top"));
        server.on("POST", "api/community/post/good", request -> ownerSets(store, request, "good"));
        server.on("POST", "api/community/post/like", request -> {
            long user = userId(store, request);
            long id = id(post(store, request.getLong("id", -1)));
            // A user can like a post only once. This route has no unlike, so a second like fails
            // with code 1.
            if (liked(store, user, id)) throw new StubServer.Fail(1, "已经点过赞了");
            JsonObject like = new JsonObject();
            like.addProperty("userId", user);
            like.addProperty("postId", id);
            store.insert("communityLikes", like);
            return true;
        });
        server.on("GET", "api/community/post/favorite/status", request ->
                favourite(store, userId(store, request), request.getLong("postId", -1)));
        server.on("POST", "api/community/post/favorite", request -> {
            long user = userId(store, request);
            long id = id(post(store, request.getLong("postId", -1)));
            // Uses the same remove-then-insert pattern as following a community, so repeated calls
            // leave at most one favourite record.
            store.remove("communityFavorites", f -> f.get("userId").getAsLong() == user && f.get("postId").getAsLong() == id);
            if (Boolean.parseBoolean(request.need("favorite"))) {
                JsonObject favourite = new JsonObject();
                favourite.addProperty("userId", user);
                favourite.addProperty("postId", id);
                store.insert("communityFavorites", favourite);
            }
            return true;
        });
        server.on("POST", "api/community/report", request -> {
            JsonObject post = post(store, request.getLong("postId", -1));
            String title = request.get("title");
            String content = request.get("content");
            // Both the report type (title) and its text must be non-blank. The title is checked
            // first.
            if (blank(title)) throw new StubServer.Fail(1, "请选择举报类型");
            if (blank(content)) throw new StubServer.Fail(1, "请输入举报内容");
            JsonObject report = new JsonObject();
            // communityId defaults to the post's own community when the request omits it. userId
            // is stored only when the request sends one.
            report.addProperty("communityId", request.getLong("communityId", post.get("communityId").getAsLong()));
            report.addProperty("postId", id(post));
            if (request.get("userId") != null) report.addProperty("userId", request.getLong("userId", 0));
            report.addProperty("title", title);
            report.addProperty("content", content);
            report.addProperty("createTime", System.currentTimeMillis());
            store.insert("communityReports", report);
            return true;
        });
    }

    private static void registerComments(StubServer server, Store store) {
        server.on("GET", "api/community/comment/list", request ->
                Store.page(comments(store, request.getLong("postId", -1), request.getInt("sort", 1)), page(request), size(request)));
        server.on("GET", "api/community/comment/sub", request -> {
            long id = request.getLong("commentId", -1);
            // Pages the replies to one comment, oldest first, as replies() builds them.
            return Store.page(replies(store, id), page(request), size(request));
        });
        server.on("GET", "api/community/comment/mine", request -> {
            long user = userId(store, request);
            List<JsonObject> rows = new ArrayList<>();
            // Collects the user's own comments, top-level and replies alike, each with a copy of
            // the post it belongs to. A comment whose post no longer exists is skipped.
            for (JsonObject c : store.where("communityComments", c -> c.get("creator").getAsLong() == user)) {
                JsonObject post = store.byId("communityPosts", c.get("postId").getAsLong());
                if (post == null) continue;
                JsonObject row = commentRow(store, c);
                row.add("post", postRow(store, post));
                rows.add(row);
            }
            rows.sort(newest());
            return Store.page(rows, page(request), size(request));
        });
        server.on("POST", "api/community/comment/add", request -> {
            JsonObject user = user(store, request);
            JsonObject post = post(store, request.getLong("postId", -1));
            String text = request.get("text");
            if (blank(text)) throw new StubServer.Fail(1, "请输入评论内容");
            // A parentId of 0 or less, including a missing one, makes a comment on the post
            // itself.
            long parentId = request.getLong("parentId", 0);
            if (parentId > 0) {
                JsonObject parent = store.byId("communityComments", parentId);
                // The parent must exist and belong to the same post, otherwise the reply is code
                // 1. Because of the flattening on the next step, comments are only two levels
                // deep. For example, if comment 9 replies to 5 and 5 is on the post, a reply to 9
                // is stored with parentId 5.
                if (parent == null || parent.get("postId").getAsLong() != id(post)) throw new StubServer.Fail(1, "评论不存在");
                // A reply to a reply joins the thread of the comment on the post.
                if (parent.get("parentId").getAsLong() != 0) parentId = parent.get("parentId").getAsLong();
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("postId", id(post));
            comment.addProperty("parentId", parentId);
            comment.addProperty("creator", id(user));
            comment.addProperty("createTime", System.currentTimeMillis());
            comment.addProperty("text", text);
            store.insert("communityComments", comment);
            // The reply is the first page of ten top-level comments, oldest first, each with its
            // replies. The app can refresh the thread from this without a second call.
            return Store.page(comments(store, id(post), 1), 1, 10);
        });
        server.on("POST", "api/community/comment/delete", request -> {
            long user = userId(store, request);
            JsonObject comment = store.byId("communityComments", request.getLong("id", -1));
            if (comment == null) throw new StubServer.Fail(404, "评论不存在");
            JsonObject post = store.byId("communityPosts", comment.get("postId").getAsLong());
            // The owner of the post's community may delete any comment on it. When the post is
            // gone, only the comment's author may delete it.
            boolean owner = post != null && owns(store, user, post.get("communityId").getAsLong());
            if (comment.get("creator").getAsLong() != user && !owner) throw new StubServer.Fail(403, "只能删除自己的评论");
            long id = id(comment);
            // Removes the comment and every comment whose parentId is its id. Since replies are
            // stored one level deep, deleting a top-level comment clears its whole thread, while
            // deleting a reply removes just that reply.
            store.remove("communityComments", c -> id(c) == id || c.get("parentId").getAsLong() == id);
            return true;
        });
    }

    /**
     * Adds the topic routes. Adding, editing and deleting topics are limited to the owner of the
     * community named by communityId.
     */
    private static void registerTopics(StubServer server, Store store) {
        server.on("GET", "api/community/topic/list", request -> {
            long communityId = request.getLong("communityId", -1);
            List<JsonObject> topics = store.where("communityTopics", t -> t.get("communityId").getAsLong() == communityId);
            // Topics are listed by id, smallest first.
            topics.sort(Comparator.comparingLong(Community::id));
            return topics;
        });
        server.on("POST", "api/community/topic/add", request -> {
            long communityId = ownedCommunity(store, request);
            // Passing -1 as except means no existing topic is skipped in the duplicate check.
            String name = topicName(store, request, communityId, -1);
            JsonObject topic = new JsonObject();
            topic.addProperty("communityId", communityId);
            topic.addProperty("name", name);
            store.insert("communityTopics", topic);
            return true;
        });
        server.on("POST", "api/community/topic/edit", request -> {
            long communityId = ownedCommunity(store, request);
            JsonObject topic = topic(store, request, communityId);
            // Passing the topic's own id lets an edit keep the same name without counting as a
            // duplicate of itself.
            topic.addProperty("name", topicName(store, request, communityId, id(topic)));
            return true;
        });
        server.on("POST", "api/community/topic/delete", request -> {
            long communityId = ownedCommunity(store, request);
            // topic() looks the id up only within this community, so an owner cannot reach another
            // community's topic through this route.
            long id = id(topic(store, request, communityId));
            store.remove("communityTopics", t -> id(t) == id);
            // Its posts stay, without the topic.
            for (JsonObject p : store.where("communityPosts", p -> p.has("topicId") && p.get("topicId").getAsLong() == id)) {
                p.remove("topicId");
            }
            return true;
        });
    }

    // --- users ---

    /** The signed-in user (see Accounts); a request without a known token is refused with 401. */
    private static JsonObject user(Store store, StubServer.Request request) {
        return Accounts.needUser(store, request);
    }

    private static long userId(Store store, StubServer.Request request) {
        // Shares user's 401 refusal, then reads the record's id.
        return id(user(store, request));
    }

    /** The signed-in user's id, or -1 when the request carries no known token. */
    private static long optionalUserId(Store store, StubServer.Request request) {
        // Unlike user(), this never refuses the request. List replies work for visitors too.
        JsonObject user = Accounts.signedIn(store, request);
        return user == null ? -1 : id(user);
    }

    // --- communities ---

    private static JsonObject community(Store store, long id) {
        JsonObject community = store.byId("communities", id);
        // Unknown or missing community ids, which arrive as -1, are answered with 404.
        if (community == null) throw new StubServer.Fail(404, "社群不存在");
        return community;
    }

    private static List<JsonObject> communityRows(Store store, StubServer.Request request, Predicate<JsonObject> test) {
        List<JsonObject> rows = new ArrayList<>();
        // No sort is applied here. The rows keep the order in which where returns the communities.
        for (JsonObject c : store.where("communities", test)) rows.add(communityRow(store, request, c));
        return rows;
    }

    /** A copy of the community with its counts and the signed-in user's flags. */
    private static JsonObject communityRow(Store store, StubServer.Request request, JsonObject community) {
        // The copy keeps the derived fields and flags off the stored community.
        JsonObject row = community.deepCopy();
        long id = id(community);
        // Without a known token the user is -1, and isFavorate and isSignIn are looked up for that
        // value.
        long user = optionalUserId(store, request);
        JsonObject type = store.byId("communityTypes", community.get("communityTypeId").getAsLong());
        if (type != null) row.addProperty("communityTypeName", type.get("typeName").getAsString());
        // fansCount counts follow records, and postCount counts every post of the community,
        // notices included. For example, 3 follows and 5 posts, one of them a notice, give 3 and
        // 5.
        row.addProperty("fansCount", store.where("communityFollows", f -> f.get("communityId").getAsLong() == id).size());
        row.addProperty("postCount", store.where("communityPosts", p -> p.get("communityId").getAsLong() == id).size());
        row.addProperty("isFavorate", follows(store, user, id));
        String today = today();
        // isSignIn is true only for a sign-in by this user, in this community, on today's date.
        row.addProperty("isSignIn", store.first("communitySignIns", s -> s.get("userId").getAsLong() == user
                && s.get("communityId").getAsLong() == id && s.get("day").getAsString().equals(today)) != null);
        return row;
    }

    private static boolean follows(Store store, long user, long communityId) {
        return store.first("communityFollows", f -> f.get("userId").getAsLong() == user && f.get("communityId").getAsLong() == communityId) != null;
    }

    private static boolean owns(Store store, long user, long communityId) {
        JsonObject community = store.byId("communities", communityId);
        // A community that no longer exists has no owner, so its posts fall back to the
        // creator-only checks.
        return community != null && community.get("cteator").getAsLong() == user;
    }

    /** The community of the request's communityId, which the signed-in user must own. */
    private static long ownedCommunity(Store store, StubServer.Request request) {
        // The user is resolved first, so a missing token gives 401 before an unknown community
        // gives 404 or a non-owner gives 403.
        long user = userId(store, request);
        long id = id(community(store, request.getLong("communityId", -1)));
        if (!owns(store, user, id)) throw new StubServer.Fail(403, "只有圈主可以管理话题");
        return id;
    }

    // --- posts ---

    private static JsonObject post(Store store, long id) {
        JsonObject post = store.byId("communityPosts", id);
        // Unknown or missing post ids, which arrive as -1, are answered with 404.
        if (post == null) throw new StubServer.Fail(404, "帖子不存在");
        return post;
    }

    private static List<JsonObject> postRows(Store store, Predicate<JsonObject> test, Comparator<JsonObject> order) {
        // The stored records are sorted before copying, so a comparator can read only stored
        // fields. The one exception is the recommended order, which counts likes through the
        // Store.
        List<JsonObject> posts = store.where("communityPosts", test);
        posts.sort(order);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : posts) rows.add(postRow(store, p));
        return rows;
    }

    /** A copy of the post with its community, topic and author's names and its like count. */
    private static JsonObject postRow(Store store, JsonObject post) {
        // The copy keeps the names, counts and share fields off the stored post.
        JsonObject row = post.deepCopy();
        long communityId = post.get("communityId").getAsLong();
        JsonObject community = store.byId("communities", communityId);
        if (community != null) row.addProperty("communityName", community.get("communityName").getAsString());
        if (post.has("topicId")) {
            JsonObject topic = store.byId("communityTopics", post.get("topicId").getAsLong());
            if (topic != null) row.addProperty("topicName", topic.get("name").getAsString());
        }
        long creator = post.get("creator").getAsLong();
        // creatorName and creatorImg are added only when the author's record still exists. A
        // missing nickName or picture becomes an empty string.
        JsonObject user = store.byId("users", creator);
        if (user != null) {
            row.addProperty("creatorName", string(user, "nickName"));
            row.addProperty("creatorImg", string(user, "profilePicture"));
        }
        // creatorIsAdmin is true when the author owns the post's community.
        row.addProperty("creatorIsAdmin", owns(store, creator, communityId));
        row.addProperty("likeCount", likes(store, id(post)));
        // shareTitle falls back to postText when postName is blank. For example, a post named " "
        // with text "hello" shares as "hello".
        String title = blank(string(post, "postName")) ? string(post, "postText") : string(post, "postName");
        row.addProperty("shareTitle", title);
        row.addProperty("shareDesc", string(post, "postText"));
        if (community != null) row.addProperty("shareIcon", string(community, "communityIcon"));
        return row;
    }

    private static long likes(Store store, long postId) {
        // Counts the like records of one post. One record equals one like, since the like route
        // refuses repeats.
        return store.where("communityLikes", l -> l.get("postId").getAsLong() == postId).size();
    }

    private static boolean liked(Store store, long user, long postId) {
        return store.first("communityLikes", l -> l.get("userId").getAsLong() == user && l.get("postId").getAsLong() == postId) != null;
    }

    private static boolean favourite(Store store, long user, long postId) {
        return store.first("communityFavorites", f -> f.get("userId").getAsLong() == user && f.get("postId").getAsLong() == postId) != null;
    }

    /** Pins or features a post (field "top" or "good"); only the community's owner may. */
    private static Object ownerSets(Store store, StubServer.Request request, String field) {
        long user = userId(store, request);
        JsonObject post = post(store, request.getLong("id", -1));
        if (!owns(store, user, post.get("communityId").getAsLong())) throw new StubServer.Fail(403, "只有圈主可以操作");
        // The value is parsed like every flag here, so only "true", in any letter case, sets the
        // flag and anything else clears it.
        post.addProperty(field, Boolean.parseBoolean(request.need(field)));
        return true;
    }

    private static Comparator<JsonObject> newest() {
        // Sorts by createTime with the newest first.
        return Comparator.comparingLong((JsonObject o) -> o.get("createTime").getAsLong()).reversed();
    }

    private static Comparator<JsonObject> byTopThenNewest() {
        // Comparator.comparing on the Boolean !top puts false before true, so pinned posts, whose
        // key is false, come first. For example, an old pinned post A and newer unpinned posts B
        // and C come out as A, then the newer of B and C, then the older.
        return Comparator.comparing((JsonObject p) -> !flag(p, "top")).thenComparing(newest());
    }

    // --- comments ---

    /** The comments on a post, each with its replies; sort 0 most replied first, 1 oldest first, 2 newest first. */
    private static List<JsonObject> comments(Store store, long postId, int sort) {
        List<JsonObject> rows = new ArrayList<>();
        // Only comments on the post itself (parentId 0) become rows. Their replies are nested
        // under subComments.
        for (JsonObject c : store.where("communityComments", c -> c.get("postId").getAsLong() == postId && c.get("parentId").getAsLong() == 0)) {
            JsonObject row = commentRow(store, c);
            JsonArray replies = new JsonArray();
            for (JsonObject r : replies(store, id(c))) replies.add(r);
            row.add("subComments", replies);
            rows.add(row);
        }
        Comparator<JsonObject> oldest = Comparator.comparingLong(o -> o.get("createTime").getAsLong());
        // With sort 0, a comment with 3 replies comes before one with 1, and ties go oldest first.
        // Sort 2 gives newest first. Any other value, including the default 1, gives oldest first.
        if (sort == 0) {
            rows.sort(Comparator.comparingInt((JsonObject o) -> o.getAsJsonArray("subComments").size()).reversed().thenComparing(oldest));
        } else {
            rows.sort(sort == 2 ? oldest.reversed() : oldest);
        }
        return rows;
    }

    private static List<JsonObject> replies(Store store, long commentId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : store.where("communityComments", r -> r.get("parentId").getAsLong() == commentId)) rows.add(commentRow(store, r));
        // Replies are always listed oldest first, whatever order their parent list uses.
        rows.sort(Comparator.comparingLong(o -> o.get("createTime").getAsLong()));
        return rows;
    }

    private static JsonObject commentRow(Store store, JsonObject comment) {
        // Adds the author's name and picture when the user record exists. An empty string stands
        // in for a missing field.
        JsonObject row = comment.deepCopy();
        JsonObject user = store.byId("users", comment.get("creator").getAsLong());
        if (user != null) {
            row.addProperty("creatorName", string(user, "nickName"));
            row.addProperty("creatorImg", string(user, "profilePicture"));
        }
        return row;
    }

    // --- topics ---

    private static JsonObject topic(Store store, StubServer.Request request, long communityId) {
        long id = request.getLong("id", -1);
        // The topic must belong to the given community, otherwise the reply is 404.
        JsonObject topic = store.first("communityTopics", t -> id(t) == id && t.get("communityId").getAsLong() == communityId);
        if (topic == null) throw new StubServer.Fail(404, "话题不存在");
        return topic;
    }

    /** The request's topic name, which must be given and not name another topic of the community. */
    private static String topicName(Store store, StubServer.Request request, long communityId, long except) {
        String name = request.get("name");
        if (blank(name)) throw new StubServer.Fail(1, "请输入话题名称");
        // The name is trimmed before both the check and storage, so " News " is stored as "News".
        String trimmed = name.trim();
        // The duplicate test is exact and case-sensitive on the trimmed name, against the names
        // already stored for this community.
        if (store.first("communityTopics", t -> t.get("communityId").getAsLong() == communityId && id(t) != except
                && t.get("name").getAsString().equals(trimmed)) != null) {
            throw new StubServer.Fail(1, "话题已存在");
        }
        return trimmed;
    }

    // --- plumbing ---

    private static long id(JsonObject o) {
        return o.get("id").getAsLong();
    }

    private static boolean flag(JsonObject o, String name) {
        JsonElement e = o.get(name);
        // A missing, null or false field all read as false.
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        // Returns an empty string instead of null, so callers can pass the result straight to
        // blank or addProperty.
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean blank(String s) {
        // Null, empty and all-space strings all count as blank.
        return s == null || s.trim().isEmpty();
    }

    private static int page(StubServer.Request request) {
        // The page number defaults to 1, and size below defaults to 10. Both are passed unchanged
        // to Store.page.
        return request.getInt("page", 1);
    }

    private static int size(StubServer.Request request) {
        return request.getInt("pageSize", 10);
    }

    private static String today() {
        // Gives the machine's local date as an ISO yyyy-MM-dd string, so sign-in days roll over at
        // local midnight.
        return LocalDate.now(ZoneId.systemDefault()).toString();
    }
}
