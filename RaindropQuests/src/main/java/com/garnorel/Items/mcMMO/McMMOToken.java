/*
 * Builds a token item for each mcMMO primary skill whose lowercase name has an item entry in the
 * config. The tokens are kept in a map sorted by skill name.
 */
package com.garnorel.Items.mcMMO;

import com.garnorel.Items.CustomItem;
import com.garnorel.RaindropQuests;
import com.gmail.nossr50.datatypes.skills.PrimarySkillType;

import java.util.TreeMap;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

/**
 * One token item per mcMMO skill that has a config entry, keyed by lowercase skill name.
 */
public class McMMOToken {
    /**
     * Because this is a TreeMap, the skill window lists the tokens alphabetically.
     */
    public TreeMap<String, ItemStack> mcMMOTokens = new TreeMap<>();

    public void registerItems() {
        for (PrimarySkillType skillType : PrimarySkillType.values()) {
            String skill = skillType.name().toLowerCase();
            if (RaindropQuests.getInstance().settings.itemInfo.containsKey(skill)) {
                ItemStack item = CustomItem.create(skill, null);
                ItemMeta meta = item.getItemMeta();
                assert meta != null;
                // Overwrites the skill name that CustomItem stored as "ID", so every skill token
                // shares the "mcMMOToken" ID and is told apart by its "Skill" tag.
                meta.getPersistentDataContainer().set(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING, "mcMMOToken");
                meta.getPersistentDataContainer().set(new NamespacedKey(RaindropQuests.getInstance(), "Skill"), PersistentDataType.STRING, skill);
                item.setItemMeta(meta);
                mcMMOTokens.put(skill, item);
            }
        }
    }
}
