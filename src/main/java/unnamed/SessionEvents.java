package unnamed;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

/** Encodes session events as JSON (ActionDispatcher.apply turns the text into UTF-8 bytes). */
public final class SessionEvents {
    public static final DataEncoder SESSION_EVENT_ENCODER = new JsonDataEncoderBuilder().build();

    private SessionEvents() {
    }
}
