package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Reader;

/** The upload server's answer: how long to wait before the next request. */
public final class JsonParser {
    public final long nextRequestWaitMillis;

    private JsonParser(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    /** Reads nextRequestWaitMillis (a number or a numeric string); 0 when it is missing. */
    public static JsonParser parse(Reader reader) {
        JsonObject json = com.google.gson.JsonParser.parseReader(reader).getAsJsonObject();
        JsonElement wait = json.get("nextRequestWaitMillis");
        return new JsonParser(wait == null || wait.isJsonNull() ? 0L : wait.getAsLong());
    }
}
