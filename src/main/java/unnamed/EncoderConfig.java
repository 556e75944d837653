package unnamed;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;

import java.util.Map;

/** Object encoders, value encoders, the fallback encoder and whether null values are left out. */
public final class EncoderConfig {
    public final Map<Class<?>, ObjectEncoder<?>> first;
    public final Map<Class<?>, ValueEncoder<?>> second;
    public final ObjectEncoder<Object> third;
    public final boolean fourth;

    public EncoderConfig(Map<Class<?>, ObjectEncoder<?>> first, Map<Class<?>, ValueEncoder<?>> second,
            ObjectEncoder<Object> third, boolean fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
