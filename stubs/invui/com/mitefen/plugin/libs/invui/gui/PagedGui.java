// Stand-in for InvUI, which no registry here serves; it ships in the plug-in jar beside the first commit's InvUI files.
package com.mitefen.plugin.libs.invui.gui;

import com.mitefen.plugin.libs.invui.item.Item;
import com.mitefen.plugin.libs.invui.item.impl.controlitem.PageItem;

import java.util.ArrayList;
import java.util.List;

import lombok.Setter;

/** Shows its content a page at a time in the content slots, in their order. */
public class PagedGui<C extends Item> extends Gui {
    private final List<Integer> contentSlots = new ArrayList<>();
    @Setter private List<C> content = List.of();
    private int page;

    public PagedGui(int width, int height) {
        super(width, height);
    }

    public static Builder<PagedGui<Item>> items() {
        return new Builder<>(PagedGui::new);
    }

    void addContentSlot(int slot) {
        contentSlots.add(slot);
    }

    public boolean hasNextPage() {
        return (page + 1) * contentSlots.size() < content.size();
    }

    public boolean hasPreviousPage() {
        return page > 0;
    }

    public void goForward() {
        if (hasNextPage()) page++;
    }

    public void goBack() {
        if (hasPreviousPage()) page--;
    }

    @Override
    public Item getItem(int slot) {
        int index = contentSlots.indexOf(slot);
        if (index < 0) return super.getItem(slot);
        index += page * contentSlots.size();
        return index < content.size() ? content.get(index) : null;
    }

    @Override
    public void setItem(int slot, Item item) {
        if (item instanceof PageItem pageItem) pageItem.setGui(this);
        super.setItem(slot, item);
    }
}
