/*
 * Firebase ValueEncoder that passes a value and its encoder context to JsonDataEncoderBuilder.
 * Kind 0 treats the value as a String, and any other kind treats it as a Boolean.
 */
package unnamed;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

public final class JsonValueEncoder implements ValueEncoder {

    public final int kind;

    @Override
    public final void encode(Object obj, Object obj2) {
        // The cast follows kind, so a value of the other type throws ClassCastException before any
        // encoding happens.
        switch (kind) {
            case 0:
                JsonDataEncoderBuilder.b((String) obj, (ValueEncoderContext) obj2);
                return;
            default:
                JsonDataEncoderBuilder.c((Boolean) obj, (ValueEncoderContext) obj2);
        }
    }

    public JsonValueEncoder(int i) {
        kind = i;
    }
}
