/*
 * Holds a screen configuration: a fuid string and a list of ScreenItem entries, built from JSON by
 * parse and queried by findScreen. parse fills each field on its own and ignores JSON errors, so
 * partial input gives a partial object. findScreen never returns null.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScreenConfig implements Serializable {
    public String fuid;
    public ArrayList screens;

    /**
     * parse keeps these defaults when a key is missing, so neither field is ever null.
     */
    public ScreenConfig() {
        this.fuid = "";
        this.screens = new ArrayList();
    }

    /**
     * Inflate a {@link ScreenConfig} from a {@link JSONObject}.
     *
     * @param jSONObject the source JSON object.
     * @return a new {@link ScreenConfig} instance populated from the JSON object.
     */
    public static ScreenConfig parse(JSONObject jSONObject) {
        ScreenConfig screenConfig = new ScreenConfig();

        try {
            screenConfig.fuid = jSONObject.getString("fuid");
        } catch (JSONException e) {
        }

        // If one element fails, the entries added before it stay and the later ones are dropped.
        try {
            JSONArray jSONArray = jSONObject.getJSONArray("screens");
            for (int i = 0; i < jSONArray.length(); i++) {
                screenConfig.screens.add(ScreenItem.fromJson(jSONArray.getJSONObject(i)));
            }
        } catch (JSONException e2) {
        }

        return screenConfig;
    }

    public final ScreenItem findScreen(int screenType) {
        Iterator it = this.screens.iterator();
        ScreenItem item;
        while (it.hasNext()) {
            item = (ScreenItem) it.next();
            // An entry whose type matches but whose items list is empty is skipped, so a later
            // match or the default is returned instead.
            if (item.type.equals(ScreenItem.typeName(screenType)) && !item.items.isEmpty()) {
                return item;
            }
        }
        String type = ScreenItem.typeName(screenType);
        Logger2.d("KKu", "Default List AND type = ".concat(type));
        item = new ScreenItem();
        item.type = type;
        // Only the alternatives type gets three placeholder ScreenOption(0) entries; other
        // defaults keep whatever items a new ScreenItem starts with.
        if (type.equals("alternatives")) {
            item.items.add(new ScreenOption(0));
            item.items.add(new ScreenOption(0));
            item.items.add(new ScreenOption(0));
        }
        return item;
    }
}
