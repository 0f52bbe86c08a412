package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Notices: system and organisation messages that the other parts' work makes for the users they
 * concern (a meeting published, a problem assigned, a join or relation request ...).
 *
 * <p>A notice row (what SysListBean reads): id (the bnId the app sends back), userId (who gets it),
 * businessType (the kind, which is also the list it shows in: 1 meeting, 2 project, 3 organisation,
 * 4 site check, 5 construction log, 6 supervision log, 7 personal), title, content (the text the
 * lists show), businessId and targetId (what it is about; SysListActivity opens 1 with
 * businessId = meetingId, 4 with businessId = the problem's id, 5 with businessId = the log's
 * organisation id, status = the log's date, targetId = the organisation's log template id
 * (JournalDetilActivity's orgid, currentDate, TEMPID); 6 with businessId = orgId, status = the
 * date, targetId = the supervision log's orgTempId (TempPreViewActivity's logId);
 * its agree and refuse buttons of kinds 2 and 7 send targetId as projectOrgId / friendId and
 * businessId as projectId), status ("0", or "3" for a request to leave or release, while a
 * request waits for its answer; the answer's code after it; "" for a plain message), readState
 * (0 unread, 1 read), noticeTime.
 *
 * <p>getNoticeList lists a kind's notices that are unread or wait for an answer, newest first;
 * getHistoryList lists the others. getLatestNotice gives, for meetings (MEETING), site checks
 * (CHECKUP) and personal notices (SYSUSER), the newest notice and the count of unread ones.
 */
public class Notices {

    /** Told when a user answers a request of the kind it was registered for (replyCompanyRelate). */
    public interface Reply {
        void answered(JSONObject notice, boolean agree);
    }

    private final List<JSONObject> notices = new ArrayList<>();
    private final Map<Integer, Reply> replies = new HashMap<>();

    Notices(StubServer server) {
        server.user("notice/getLatestNotice.do", call -> {
            JSONObject latest = new JSONObject(true);
            kind(latest, "MEETING", call.userId(), 1);
            kind(latest, "CHECKUP", call.userId(), 4);
            kind(latest, "SYSUSER", call.userId(), 7);
            List<JSONObject> rows = new ArrayList<>();
            rows.add(latest);
            return StubServer.list(rows);
        });
        server.user("notice/getNoticeList.do", call -> page(call, true));
        server.user("notice/getHistoryList.do", call -> page(call, false));
        server.user("notice/updateReadState.do", call -> {
            JSONObject notice = byId(call.get("bnId"), call.userId());
            if (notice == null) return StubServer.fail("消息不存在");
            notice.put("readState", 1);
            return StubServer.ok();
        });
        server.user("org/replyCompanyRelate.do", call -> {
            JSONObject notice = byId(call.get("bnId"), call.userId());
            if (notice == null || !waiting(notice)) return StubServer.fail("该申请已处理");
            boolean agree = "Y".equals(call.get("isAgree"));
            answer(notice.getString("id"), "0".equals(notice.getString("status")) ? (agree ? "1" : "2") : (agree ? "4" : "5"));
            Reply reply = replies.get(notice.getIntValue("businessType"));
            if (reply != null) reply.answered(notice, agree);
            return StubServer.ok();
        });
    }

    /**
     * Makes a notice for a user and returns its row.
     *
     * @param userId       who gets it
     * @param businessType its kind: 1 meeting, 2 project, 3 organisation, 4 site check,
     *                     5 construction log, 6 supervision log, 7 personal
     * @param title        a short title
     * @param content      the text the lists show
     * @param businessId   what it is about (see the class comment for each kind)
     * @param targetId     the second id some kinds need, or ""
     * @param status       "0" (or "3") for a request that waits for an answer, "" for a message
     */
    public JSONObject add(String userId, int businessType, String title, String content,
                          String businessId, String targetId, String status) {
        JSONObject notice = StubServer.row(
                "id", StubServer.newId(),
                "userId", userId,
                "businessType", businessType,
                "title", title,
                "content", content,
                "businessId", businessId,
                "targetId", targetId,
                "status", status,
                "readState", 0,
                "noticeTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        notices.add(notice);
        return notice;
    }

    /** A plain message (nothing to answer) for a user; see the other add. */
    public JSONObject add(String userId, int businessType, String title, String content, String businessId) {
        return add(userId, businessType, title, content, businessId, "", "");
    }

    /** Registers what to do when a user answers a request of this kind through replyCompanyRelate. */
    public void onReply(int businessType, Reply reply) {
        replies.put(businessType, reply);
    }

    /**
     * Records the answer to a request (the notice with this id, the bnId the app sends with
     * doApplyOrg or adjustRel): its status becomes the answer's code and it counts as read.
     */
    public void answer(String bnId, String status) {
        for (JSONObject notice : notices) {
            if (notice.getString("id").equals(bnId)) {
                notice.put("status", status);
                notice.put("readState", 1);
            }
        }
    }

    /** Marks a user's notices about one thing read (e.g. when the meeting is opened). */
    public void read(String userId, int businessType, String businessId) {
        for (JSONObject notice : notices) {
            if (notice.getString("userId").equals(userId) && notice.getIntValue("businessType") == businessType
                    && notice.getString("businessId").equals(businessId)) {
                notice.put("readState", 1);
            }
        }
    }

    /** A user's notices, oldest first. */
    public List<JSONObject> of(String userId) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject notice : notices) {
            if (notice.getString("userId").equals(userId)) rows.add(notice);
        }
        return rows;
    }

    private static boolean waiting(JSONObject notice) {
        return "0".equals(notice.getString("status")) || "3".equals(notice.getString("status"));
    }

    private static boolean current(JSONObject notice) {
        return notice.getIntValue("readState") == 0 || waiting(notice);
    }

    private JSONObject byId(String id, String userId) {
        for (JSONObject notice : of(userId)) {
            if (notice.getString("id").equals(id)) return notice;
        }
        return null;
    }

    // newest first
    private List<JSONObject> ofKind(String userId, String businessType) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject notice : of(userId)) {
            if (String.valueOf(notice.getIntValue("businessType")).equals(businessType)) rows.add(0, notice);
        }
        return rows;
    }

    private void kind(JSONObject latest, String name, String userId, int businessType) {
        List<JSONObject> rows = ofKind(userId, String.valueOf(businessType));
        if (rows.isEmpty()) return;
        int unread = 0;
        for (JSONObject notice : rows) {
            if (notice.getIntValue("readState") == 0) unread++;
        }
        latest.put(name, StubServer.row("total", unread, "noticeInfo", rows.get(0)));
    }

    private Object page(StubServer.Call call, boolean current) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject notice : ofKind(call.userId(), call.get("businessType"))) {
            if (current(notice) == current) rows.add(notice);
        }
        int showCount = Math.max(1, call.getInt("showCount", 20));
        int from = Math.min(rows.size(), (Math.max(1, call.getInt("currentPage", 1)) - 1) * showCount);
        return StubServer.ok(StubServer.row(
                "noticeList", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + showCount))),
                "totalPage", (rows.size() + showCount - 1) / showCount));
    }
}
