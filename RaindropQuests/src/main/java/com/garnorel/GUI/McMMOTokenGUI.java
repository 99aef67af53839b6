/*
 * Opens a selection window listing token items. Picking one gives the clicker a copy tagged with
 * their UUID under "player", spends one of the item in their main hand and closes the window. The
 * skill variant reads the token map that McMMOToken builds, and subclasses pass their own token
 * list to createTokenGUI.
 */
package com.garnorel.GUI;

import com.garnorel.RaindropQuests;

import java.util.Collection;

import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

import xyz.xenondevs.invui.gui.Gui;
import xyz.xenondevs.invui.item.impl.SimpleItem;
import xyz.xenondevs.invui.window.Window;

/**
 * The skill selection window that an all-skills token opens.
 */
public class McMMOTokenGUI {
    public void createMCMMOTokenGUI(Player player) {
        createTokenGUI(player, "Select a skill", RaindropQuests.getInstance().settings.mcMMOToken.mcMMOTokens.values());
    }

    /**
     * One slot a token. A click gives the clicker that token, bound to them, takes one all-token from
     * their hand and closes the window.
     */
    protected void createTokenGUI(Player player, String title, Collection<ItemStack> tokens) {
        // Rows round up so every token fits: 10 tokens give (10 + 8) / 9 = 2 rows, and 9 tokens
        // give 1.
        Gui gui = Gui.empty(9, (tokens.size() + 8) / 9);
        int slot = 0;
        for (ItemStack token : tokens) {
            gui.setItem(slot++, new SimpleItem(token, click -> {
                // Cloned so the displayed template stays untagged for later clicks.
                ItemStack item = token.clone();
                ItemMeta meta = item.getItemMeta();
                assert meta != null;
                meta.getPersistentDataContainer().set(new NamespacedKey(RaindropQuests.getInstance(), "player"), PersistentDataType.STRING, click.getPlayer().getUniqueId().toString());
                item.setItemMeta(meta);
                ItemStack hand = click.getPlayer().getInventory().getItemInMainHand();
                // A stack of 1 drops to 0, which leaves the hand empty.
                hand.setAmount(hand.getAmount() - 1);
                click.getPlayer().getInventory().addItem(item);
                click.getPlayer().closeInventory();
            }));
        }
        Window.single().setViewer(player).setTitle(title).setGui(gui).build().open();
    }
}
