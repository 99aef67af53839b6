/*
 * Builds one token item per job known to the Jobs plugin, using each job's configured material,
 * name and lore, tags it with that job's name, and keeps it for lookup by lowercase job name.
 */
package com.garnorel.Items.Jobs;

import com.gamingmesh.jobs.Jobs;
import com.gamingmesh.jobs.container.Job;
import com.garnorel.RaindropQuests;
import com.garnorel.Records.ItemInfo;

import java.util.TreeMap;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class JobsToken {
    /**
     * Keyed by lowercase job name in sorted order; two jobs whose names differ only in case would
     * leave only the later one here.
     */
    public TreeMap<String, ItemStack> jobTokens = new TreeMap<>();

    public void registerItems() {
        for (Job job : Jobs.getJobs()) {
            // A job with no itemInfo entry under its lowercase name gets null here and fails with
            // a NullPointerException on the next line.
            ItemInfo info = RaindropQuests.getInstance().settings.itemInfo.get(job.getName().toLowerCase());
            ItemStack item = new ItemStack(Material.valueOf(info.material()));
            ItemMeta meta = item.getItemMeta();

            assert meta != null;
            meta.setDisplayName(RaindropQuests.getInstance().misc.translateText(info.name()));
            meta.setLore(RaindropQuests.getInstance().misc.translateTextList(info.lore()));

            PersistentDataContainer data = meta.getPersistentDataContainer();
            // Both tags hold the job name in its original case, unlike the lowercase map key
            // below.
            data.set(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING, job.getName());
            data.set(new NamespacedKey(RaindropQuests.getInstance(), "Job"), PersistentDataType.STRING, job.getName());
            item.setItemMeta(meta);

            jobTokens.put(job.getName().toLowerCase(), item);
        }
    }
}
