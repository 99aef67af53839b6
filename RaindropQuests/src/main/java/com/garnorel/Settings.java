/*
 * The constructor loads this object once from the plugin config, and it then serves as the
 * plugin's shared store. It holds config values such as passives, item entries, command messages
 * and token switches. It also holds runtime maps filled elsewhere: loaded players' passives,
 * placed blocks, and block access records and open windows keyed by location. It owns single
 * instances of the GUI, token and messaging helpers, which other classes reach through it.
 */
package com.garnorel;

import com.garnorel.GUI.AutoCraftGUI;
import com.garnorel.GUI.CollectorGUI;
import com.garnorel.GUI.JobsGUI;
import com.garnorel.GUI.McMMOTokenGUI;
import com.garnorel.Interfaces.Send;
import com.garnorel.Items.Block.Block;
import com.garnorel.Items.Jobs.JobsToken;
import com.garnorel.Items.mcMMO.McMMOToken;
import com.garnorel.Ranks.Ranks;
import com.garnorel.Records.AutoMelonsConfig;
import com.garnorel.Records.BlockInventory;
import com.garnorel.Records.CommandMessages;
import com.garnorel.Records.ItemInfo;
import com.garnorel.Records.TokenItemInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;

import xyz.xenondevs.invui.window.Window;

/**
 * Everything the plug-in reads from config.yml, and the state it keeps while it runs.
 */
public class Settings {
    public String prefix;
    public boolean mcMMO;
    public String customMoneyName;
    /**
     * Insertion order follows the config, and DBInterface2 adds the passive columns in that order.
     */
    public LinkedHashMap<String, Integer> passives = new LinkedHashMap<>();
    /**
     * Maps each channel name to its webhook address, as read from the config.
     */
    public HashMap<String, String> discordChannels = new HashMap<>();
    /**
     * Keys are lowercase item names, and CustomItem and the token code look entries up that way.
     */
    public HashMap<String, ItemInfo> itemInfo = new HashMap<>();
    /**
     * Filled by onEnable, where some names map to null.
     */
    public HashMap<String, ItemStack> customItemMap = new HashMap<>();
    public CommandMessages cm;
    public AutoMelonsConfig autoMelonsConfig;
    public TokenItemInfo mcMMOItemInfo;
    public TokenItemInfo jobsTokenItemInfo;
    public JobsToken jobsToken = new JobsToken();
    public McMMOToken mcMMOToken = new McMMOToken();
    public Send send = new Send();
    public Ranks ranks = new Ranks();
    /**
     * One entry for each player loaded by Misc.loadPlayerStatus.
     */
    public HashMap<UUID, PassiveStatus> playerPassiveStatusMap = new HashMap<>();
    /**
     * Grows by one entry for each custom block placed.
     */
    public ArrayList<Block> blocks = new ArrayList<>();
    public HashMap<Location, Window> collectorWindows = new HashMap<>();
    public HashMap<Location, Window> hopperWindows = new HashMap<>();
    /**
     * Both access maps are keyed by block location; BlockPlace writes them, and the GUI reads them
     * and toggles party access.
     */
    public HashMap<Location, BlockInventory> collectorInventories = new HashMap<>();
    public HashMap<Location, BlockInventory> hopperInventories = new HashMap<>();
    public CollectorGUI collectorGUI = new CollectorGUI();
    public AutoCraftGUI autoCraftGUI = new AutoCraftGUI();
    public McMMOTokenGUI mcMMOTokenGUI = new McMMOTokenGUI();
    public JobsGUI jobsGUI = new JobsGUI();

    public Settings() {
        // The plugin instance must already be set, so this constructor runs inside onEnable.
        FileConfiguration config = RaindropQuests.getInstance().getConfig();
        prefix = config.getString("prefix");
        mcMMO = config.getBoolean("mcMMO");
        customMoneyName = config.getString("customMoneyName");
        // The top-level keys of the passives section are passive names, and their integers become
        // the database column defaults.
        for (String passive : config.getConfigurationSection("passives").getKeys(false)) {
            passives.put(passive, config.getInt("passives." + passive));
        }
        for (String channel : config.getConfigurationSection("discordChannels").getKeys(false)) {
            discordChannels.put(channel, config.getString("discordChannels." + channel));
        }
        // Items are looked up by lowercase name.
        for (String item : config.getConfigurationSection("items").getKeys(false)) {
            itemInfo.put(item.toLowerCase(), new ItemInfo(config.getString("items." + item + ".material"), config.getString("items." + item + ".name"), config.getStringList("items." + item + ".lore")));
        }
        // Messages are kept as raw objects, keyed by command name.
        cm = new CommandMessages(config.getConfigurationSection("commandMessages.messages").getValues(false), config.getBoolean("commandMessages.discord"), config.getBoolean("commandMessages.logger"), config.getBoolean("commandMessages.broadcast"), config.getBoolean("commandMessages.player"));
        autoMelonsConfig = new AutoMelonsConfig(config.getBoolean("autoMelons.allowFullInventory"), config.getBoolean("autoMelons.useEmpty"), config.getBoolean("autoMelons.discord"), config.getBoolean("autoMelons.logger"), config.getBoolean("autoMelons.broadcast"), config.getBoolean("autoMelons.player"), config.getInt("autoMelons.charges"));
        mcMMOItemInfo = new TokenItemInfo(config.getBoolean("mcMMOToken.enabled"), config.getInt("mcMMOToken.maxLevel"));
        jobsTokenItemInfo = new TokenItemInfo(config.getBoolean("jobsToken.enabled"), config.getInt("jobsToken.maxLevel"));
    }
}
