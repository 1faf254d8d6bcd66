/* Stand-in for Minecraft 1.21.1 (the game cannot be had here): only what the mod, its example and tests call. */
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Missing keys, or keys of another type, read as empty / false / "". */
public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    @Override
    public byte getId() {
        return TAG_COMPOUND;
    }

    @Override
    public String getAsString() {
        return tags.toString();
    }

    public Set<String> getAllKeys() {
        return tags.keySet();
    }

    public boolean contains(String key, int type) {
        Tag tag = tags.get(key);
        return tag != null && tag.getId() == type;
    }

    public void put(String key, Tag tag) {
        tags.put(key, tag);
    }

    public void putString(String key, String value) {
        put(key, StringTag.valueOf(value));
    }

    public void putLong(String key, long value) {
        put(key, new NumericTag(TAG_LONG, value));
    }

    public void putBoolean(String key, boolean value) {
        put(key, new NumericTag(TAG_BYTE, value ? 1 : 0));
    }

    public void remove(String key) {
        tags.remove(key);
    }

    public String getString(String key) {
        return contains(key, TAG_STRING) ? tags.get(key).getAsString() : "";
    }

    public boolean getBoolean(String key) {
        return contains(key, TAG_BYTE) && ((NumericTag) tags.get(key)).value() != 0;
    }

    public CompoundTag getCompound(String key) {
        return contains(key, TAG_COMPOUND) ? (CompoundTag) tags.get(key) : new CompoundTag();
    }

    /** The list if it holds the given element type (or is empty), else a new empty list. */
    public ListTag getList(String key, int elementType) {
        if (contains(key, TAG_LIST)) {
            ListTag list = (ListTag) tags.get(key);
            if (list.isEmpty() || list.get(0).getId() == elementType) {
                return list;
            }
        }
        return new ListTag();
    }

    /** Copies the other compound's entries into this one, as when an entity's data is sent to a client. */
    public void merge(CompoundTag other) {
        tags.putAll(other.tags);
    }
}
