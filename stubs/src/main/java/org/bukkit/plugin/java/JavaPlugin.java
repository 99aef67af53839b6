/*
 * Creates and enables the plug-in class that plugin.yml names, giving it its server, data folder,
 * declared commands and a logger that prints through the server.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for Bukkit's JavaPlugin: the plug-in that plugin.yml on the class path names, with its
 * data folder, config.yml, logger and commands.
 */
public abstract class JavaPlugin {
    private Server server;
    private String name;
    private File dataFolder;
    private FileConfiguration config;
    private Logger logger;
    private final Map<String, PluginCommand> commands = new HashMap<>();

    /** Creates the plug-in that plugin.yml names, its data folder under the given folder, and enables it. */
    @SuppressWarnings("unchecked")
    public static JavaPlugin load(Server server, File pluginsFolder) {
        try (InputStream in = JavaPlugin.class.getResourceAsStream("/plugin.yml")) {
            Map<String, Object> description = new Yaml().load(in);
            JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
            plugin.server = server;
            plugin.name = (String) description.get("name");
            plugin.dataFolder = new File(pluginsFolder, plugin.name);
            for (String command : ((Map<String, Object>) description.get("commands")).keySet()) {
                plugin.commands.put(command, new PluginCommand(command));
            }
            plugin.logger = Logger.getAnonymousLogger();
            plugin.logger.setUseParentHandlers(false);
            plugin.logger.addHandler(new Handler() {
                public void publish(LogRecord record) {
                    server.print("log", record.getLevel() + ": " + record.getMessage());
                }

                public void flush() {
                }

                public void close() {
                }
            });
            plugin.onEnable();
            return plugin;
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Could not load the plug-in", e);
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public String getName() {
        return name;
    }

    public Server getServer() {
        return server;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Logger getLogger() {
        return logger;
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            if (!file.exists()) {
                dataFolder.mkdirs();
                Files.copy(in, file.toPath());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * If config.yml is missing from the data folder, this throws UncheckedIOException, unlike
     * Bukkit, which gives a configuration that falls back to the jar's config.yml as defaults.
     */
    public FileConfiguration getConfig() {
        if (config == null) {
            try (FileReader reader = new FileReader(new File(dataFolder, "config.yml"))) {
                config = new FileConfiguration(new Yaml().load(reader));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }
}
