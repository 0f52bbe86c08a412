package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Feedback: what users send from the personal tab.
 */
public class Feedback {

    private final List<JSONObject> feedback = new ArrayList<>();

    Feedback(StubServer server) {
        server.user("feedback/addFeedback.do", call -> {
            if (call.get("content").trim().isEmpty()) return StubServer.fail("请输入反馈内容");
            feedback.add(StubServer.row("userId", call.userId(), "content", call.get("content")));
            return StubServer.ok();
        });
    }

    public List<String> of(String userId) {
        List<String> texts = new ArrayList<>();
        for (JSONObject row : feedback) {
            if (row.getString("userId").equals(userId)) texts.add(row.getString("content"));
        }
        return texts;
    }
}
