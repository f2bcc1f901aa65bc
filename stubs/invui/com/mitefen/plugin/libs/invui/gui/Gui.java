// Stand-in for InvUI, which no registry here serves; it ships in the plug-in jar beside the first commit's InvUI files.
package com.mitefen.plugin.libs.invui.gui;

import com.mitefen.plugin.libs.invui.gui.structure.Markers;
import com.mitefen.plugin.libs.invui.item.Item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

/** A width by height grid of items, filled slot by slot or from a structure. */
public class Gui {
    private final Item[] items;

    public Gui(int width, int height) {
        this.items = new Item[width * height];
    }

    public static Builder<Gui> normal() {
        return new Builder<>(Gui::new);
    }

    public static Gui empty(int width, int height) {
        return new Gui(width, height);
    }

    public int getSize() {
        return items.length;
    }

    public Item getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, Item item) {
        items[slot] = item;
    }

    /** Each character of the structure, spaces left out, is a slot; '.' or a key with no ingredient stays empty. */
    public static class Builder<G extends Gui> {
        private final BiFunction<Integer, Integer, G> factory;
        private final Map<Character, Object> ingredients = new HashMap<>();
        private String[] structure;
        private List<Item> content = List.of();

        Builder(BiFunction<Integer, Integer, G> factory) {
            this.factory = factory;
        }

        public Builder<G> setStructure(String... rows) {
            this.structure = rows;
            return this;
        }

        public Builder<G> addIngredient(char key, Item item) {
            ingredients.put(key, item);
            return this;
        }

        public Builder<G> addIngredient(char key, Markers marker) {
            ingredients.put(key, marker);
            return this;
        }

        public Builder<G> setContent(List<Item> content) {
            this.content = content;
            return this;
        }

        @SuppressWarnings("unchecked")
        public G build() {
            String slots = String.join("", structure).replace(" ", "");
            G gui = factory.apply(slots.length() / structure.length, structure.length);
            for (int slot = 0; slot < slots.length(); slot++) {
                Object ingredient = ingredients.get(slots.charAt(slot));
                if (ingredient instanceof Item item) gui.setItem(slot, item);
                if (ingredient instanceof Markers && gui instanceof PagedGui<?> paged) paged.addContentSlot(slot);
            }
            if (gui instanceof PagedGui<?> paged) ((PagedGui<Item>) paged).setContent(content);
            return gui;
        }
    }
}
