package com.garnorel.Items;

import com.garnorel.RaindropQuests;
import com.garnorel.Records.ItemInfo;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

/**
 * Builds a custom item from its config entry, looked up by lowercase ID: its material, translated
 * name and lore, tagged "ID" and, when bound to a player, "player" with their UUID.
 */
public class CustomItem {
    public static ItemStack create(String id, Player player) {
        ItemInfo info = RaindropQuests.getInstance().settings.itemInfo.get(id.toLowerCase());
        ItemStack item = new ItemStack(Material.valueOf(info.material()));
        ItemMeta meta = item.getItemMeta();

        assert meta != null;
        meta.setDisplayName(RaindropQuests.getInstance().misc.translateText(info.name()));
        meta.setLore(RaindropQuests.getInstance().misc.translateTextList(info.lore()));

        PersistentDataContainer data = meta.getPersistentDataContainer();
        data.set(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING, id);
        if (player != null) {
            data.set(new NamespacedKey(RaindropQuests.getInstance(), "player"), PersistentDataType.STRING, player.getUniqueId().toString());
        }
        item.setItemMeta(meta);
        return item;
    }
}
