/*
 * Gathers static helpers for packed-data decoding, thread pools, JSON parsing and map polylines.
 * It also provides instances that act as a value supplier and as an adapter factory that accepts
 * no type. decodeBits packs chosen bits of a byte table into an int, and decodeString maps codes
 * through STRING_TABLE while following set-switch markers. buildPolyline turns bus stops into a
 * styled polyline. get() chooses a settings source by the kind fixed at construction.
 */
package unnamed;

import android.graphics.Color;
import android.widget.EditText;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MapUtils implements ValueSupplier, AdapterFactory {
    /**
     * Built with kind 1, which none of get()'s numbered cases match, so it uses the default
     * branch.
     */
    public static final MapUtils INSTANCE = new MapUtils(1);

    public static final byte[] EMPTY_BYTES = new byte[0];

    public static final byte[] BYTE_TABLE_1 = {
            55,56,57,58,59,60,49,50,51,52
    };

    public static final byte[] BYTE_TABLE_2 = {
            39,40,41,42,31,32
    };

    public static final byte[] BYTE_TABLE_3 = {
            33,34,35,36,25,26,27,28,29,30,
            19,20,21,22,23,24,13,14,15,16,
            17,18,7,8,9,10,11,12,1,2
    };

    /**
     * The rows are consecutive six-element slices of BYTE_TABLE_2 followed by BYTE_TABLE_3.
     */
    public static final byte[][] BYTE_TABLE_GROUPS = {
            {39,40,41,42,31,32},
            {33,34,35,36,25,26},
            {27,28,29,30,19,20},
            {21,22,23,24,13,14},
            {15,16,17,18,7,8},
            {9,10,11,12,1,2}
    };

    public static final String[] STRING_TABLE = {
            "",
            "",
            "",
            "",
            ""
    };

    public static final NamedSymbol NO_VALUE_MARKER = new NamedSymbol("NO_VALUE");

    /**
     * Chooses the branch get() takes and never changes after construction.
     */
    public final int kind;

    public MapUtils(int kind) {
        this.kind = kind;
    }

    public static final ExecutorService createThreadPool(boolean daemon) {
        WorkerThreadFactory factory = new WorkerThreadFactory(daemon);
        // The pool size is availableProcessors minus one, capped at 4 and floored at 2: 8 cores
        // give 4 threads, 3 cores give 2, and 1 core still gives 2.
        ExecutorService executor = Executors.newFixedThreadPool(
                Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)),
                factory
        );

        return executor;
    }

    public static final void setSlot(Object[] slots, long hash, Object value) {
        // Only the low bits of the truncated hash pick the slot, so slots.length must be a power
        // of two; for example, hash 13 with 8 slots goes to index 5.
        int index = ((int) hash) & (slots.length - 1);
        slots[index] = value;
    }

    public static UnlimitedPlanInfo parseJson(String json) {
        // A null string returns null without creating a Gson; otherwise Gson maps the JSON fields
        // onto UnlimitedPlanInfo.
        if (json == null) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(json, UnlimitedPlanInfo.class);
    }

    public static final CompactForm toCompactForm(WorkConstraintsController workConstraintsController) {
        return new CompactForm(workConstraintsController.baseValue, workConstraintsController.extraValue);
    }

    /**
     * Reads the bits named by the 1-based positions in {@code indices} (six bits per table byte,
     * most significant first) and packs them into an int.
     */
    public static int decodeBits(byte[] table, byte[] indices) {
        int result = 0;
        // The first index supplies the highest result bit: with three indices, the bits land at
        // shifts 2, 1 and 0.
        int shift = indices.length - 1;

        for (int index = 0; index < indices.length; index++) {
            // Position 7 gives tableIndex 1 and bitPosition 5, the top of table[1]'s six used
            // bits; position 6 gives tableIndex 0 and bitPosition 0.
            int tableIndex = (indices[index] - 1) / 6;
            int bitPosition = 5 - ((indices[index] - 1) % 6);
            int bitValue = (table[tableIndex] & (1 << bitPosition)) == 0 ? 0 : 1;

            result += bitValue << (shift - index);
        }

        return result;
    }

    /**
     * Maps each code through the current character set; the \uFFF0..\uFFFB markers switch sets
     * (for one or more characters, or permanently) or embed a nine-digit number.
     */
    public static String decodeString(int offset, byte[] data, int length) {
        StringBuilder builder = new StringBuilder();
        // shift counts the codes left before a temporary set switch expires; at -1 or below, no
        // temporary switch is active.
        int shift = -1;
        int level = 0;
        int lastLevel = 0;

        for (int index = offset; index < offset + length; index++) {
            char ch = STRING_TABLE[level].charAt(data[index]);

            switch (ch) {
                case '\uFFF0':
                case '\uFFF1':
                case '\uFFF2':
                case '\uFFF3':
                case '\uFFF4':
                    lastLevel = level;
                    level = ch - '\uFFF0';
                    // The switch ends after one code: the decrement below brings shift to 0, and
                    // after the next code the check restores lastLevel.
                    shift = 1;
                    break;

                case '\uFFF5':
                    shift = 2;
                    lastLevel = level;
                    level = 0;
                    break;

                case '\uFFF6':
                    shift = 3;
                    lastLevel = level;
                    level = 0;
                    break;

                case '\uFFF7':
                    shift = -1;
                    level = 0;
                    break;

                case '\uFFF8':
                    shift = -1;
                    level = 1;
                    break;

                case '\uFFF9':
                    shift = -1;
                    break;

                case '\uFFFB':
                    // The next five codes are 6-bit digits, most significant first, and they are
                    // consumed here so the loop skips them; codes 0,0,0,1,2 give 66, which is
                    // appended as 000000066.
                    int value = ((((data[++index] << 24) + (data[++index] << 18))
                            + (data[++index] << 12)
                            + (data[++index] << 6)
                            + data[++index]));

                    builder.append(new DecimalFormat("000000000").format(value));
                    break;

                default:
                    builder.append(ch);
                    break;
            }

            // This runs after every code, marker or not, so a temporary set expires when its count
            // reaches zero; counts below zero keep falling and never restore.
            if (shift == 0) {
                level = lastLevel;
            }

            shift--;
        }

        while ((builder.length() > 0) && (builder.charAt(builder.length() - 1) == '\uFFFC')) {
            builder.setLength(builder.length() - 1);
        }

        return builder.toString();
    }

    public static boolean hasInputType(EditText editText) {
        return editText.getInputType() != 0;
    }

    /** Adds {@code value} to {@code current}, turning a single element into a list when needed. */
    public static final Object appendValue(Object current, Object value) {
        // The first value is stored as it is, the second wraps both into a new list, and later
        // values extend that same list in place.
        if (current == null) {
            current = value;
        } else if (current instanceof ArrayList) {
            ((ArrayList) current).add(value);
        } else {
            ArrayList list = new ArrayList<>(4);
            list.add(current);
            list.add(value);
            current = list;
        }
        return current;
    }

    public static final PolylineOptions buildPolyline(String colorString, List list) {
        Iterable iterable = (Iterable) list;
        // Points are collected first into a list sized from the input's count, then added to the
        // options after styling.
        ArrayList points = new ArrayList(CollectionSizes.size(iterable));

        for (Object item : iterable) {
            // Every element must be a BusStop, or the cast throws ClassCastException.
            points.add(new LatLng(((BusStop) item).latitude, ((BusStop) item).longitude));
        }

        PolylineOptions markerOptionsData = new PolylineOptions();
        // Color.parseColor throws IllegalArgumentException for an unrecognised colour string,
        // before any point is added.
        markerOptionsData.color(Color.parseColor(colorString));
        markerOptionsData.width(7.0f);
        markerOptionsData.startCap(new RoundCap());
        markerOptionsData.endCap(new RoundCap());
        markerOptionsData.jointType(2);

        for (Object obj : (ArrayList) points) {
            markerOptionsData.add((LatLng) obj);
        }

        return markerOptionsData;
    }

    public static int findByIndex(int index) {
        // Indices 0 to 5 return index + 1 and anything else returns 1; for example, 3 gives 4 and
        // 9 gives 1.
        int[] values = {1, 2, 3, 4, 5, 6};
        for (int i = 0; i < 6; i++) {
            int value = values[i];
            int ordinal = value - 1;
            if (value == 0) {
                throw null;
            }
            if (ordinal == index) {
                return value;
            }
        }
        return 1;
    }

    @Override
    public ClassAdapter createAdapter(Class cls) {
        // supportsType answers false for every class, and this method throws IllegalStateException
        // unconditionally.
        throw new IllegalStateException("This should never be called.");
    }

    @Override
    public boolean supportsType(Class cls) {
        return false;
    }

    @Override
    public Object get() {
        // Kinds 14 to 20 except 19's neighbours each read one value from a settings holder through
        // its supplier; any other kind, including INSTANCE's 1, reads the default settings value.
        switch (kind) {
            case 20:
                return ((ServiceValueSettings) ServiceSettingsHolder.SUPPLIER.get()).getServiceValue();

            case 19:
                return ((SettingsSnapshot) SettingsHolder.current.get()).getFlagValue();

            case 18:
                SettingsSnapshot settingsSnapshot = (SettingsSnapshot) SettingsHolder.current.get();
                // The limit is narrowed with an int cast before boxing, as is the primary limit in
                // case 16.
                return Integer.valueOf((int) settingsSnapshot.getSecondaryLimit());

            case 17:
                return ((FeatureSettings) FeatureSettingsHolder.SUPPLIER.get()).getFeatureValue();

            case 16:
                SettingsSnapshot limitSnapshot = (SettingsSnapshot) SettingsHolder.current.get();
                return Integer.valueOf((int) limitSnapshot.getPrimaryLimit());

            case 15:
                return ((BaseSettings) BaseSettingsHolder.SUPPLIER.get()).getBaseValue();

            case 14:
                return ((ExtraSettings) ExtraSettingsHolder.SUPPLIER.get()).getExtraValue();

            default:
                return ((DefaultValueSettings) DefaultSettingsHolder.SUPPLIER.get()).getDefaultValue();
        }
    }
}
