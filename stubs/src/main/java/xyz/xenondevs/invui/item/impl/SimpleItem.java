package xyz.xenondevs.invui.item.impl;

import java.util.function.Consumer;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/** Stand-in for InvUI's SimpleItem: a shown stack and what a click on it does. */
public class SimpleItem {
    private final ItemStack itemStack;
    private final Consumer<Click> clickHandler;

    public SimpleItem(ItemStack itemStack, Consumer<Click> clickHandler) {
        this.itemStack = itemStack;
        this.clickHandler = clickHandler;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    public void handleClick(Click click) {
        clickHandler.accept(click);
    }

    /** A click on an item, by a player. */
    public static class Click {
        private final Player player;

        public Click(Player player) {
            this.player = player;
        }

        public Player getPlayer() {
            return player;
        }
    }
}
