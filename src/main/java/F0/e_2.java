package F0;

import com.calbevia.model.ChatModel;

import java.util.Comparator;

/**
 * The chat-list order (kind 3): newest timestamp first.
 */
public final class e_2 implements Comparator<ChatModel> {
    public final int kind;

    public e_2(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(ChatModel a, ChatModel b) {
        return Long.compare(b.getTimestamp(), a.getTimestamp());
    }
}
