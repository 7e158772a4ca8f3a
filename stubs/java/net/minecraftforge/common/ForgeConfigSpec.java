// Stand-in for Forge's ForgeConfigSpec: defines TOML entries with defaults and comments, and reads
// their values from the file that night-config loads.
package net.minecraftforge.common;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values = new ArrayList<>();
    private final Map<List<String>, String> comments = new LinkedHashMap<>();
    private CommentedConfig config;

    /**
     * Opens the file, adds each missing entry with its default, writes every comment and saves the
     * file. From then on the values are read from it.
     */
    public void load(Path file) throws IOException {
        Files.createDirectories(file.getParent());
        CommentedFileConfig fileConfig = CommentedFileConfig.builder(file).sync().preserveInsertionOrder().build();
        fileConfig.load();
        for (ConfigValue<?> value : values) {
            // Only missing entries get their defaults here, and a present value of the wrong type
            // stays as written, unlike Forge, which corrects invalid values back to their
            // defaults.
            if (!fileConfig.contains(value.path)) {
                fileConfig.set(value.path, value.defaultValue);
            }
        }
        comments.forEach(fileConfig::setComment);
        fileConfig.save();
        config = fileConfig;
    }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private final List<String> currentPath = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        /** Opens a table; the pending comment belongs to it. */
        public Builder push(String name) {
            currentPath.add(name);
            takeComment(List.copyOf(currentPath));
            return this;
        }

        public Builder pop() {
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        public <T> ConfigValue<T> define(String name, T defaultValue) {
            return add(new ConfigValue<>(spec, path(name), defaultValue));
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(spec, path(name), defaultValue));
        }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            return Pair.of(consumer.apply(this), spec);
        }

        private List<String> path(String name) {
            List<String> path = new ArrayList<>(currentPath);
            path.add(name);
            takeComment(path);
            return path;
        }

        private void takeComment(List<String> path) {
            if (comment != null) {
                spec.comments.put(path, comment);
                comment = null;
            }
        }

        private <V extends ConfigValue<?>> V add(V value) {
            spec.values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> {
        private final ForgeConfigSpec spec;
        private final List<String> path;
        private final T defaultValue;

        ConfigValue(ForgeConfigSpec spec, List<String> path, T defaultValue) {
            this.spec = spec;
            this.path = path;
            this.defaultValue = defaultValue;
        }

        /** The value in the loaded file. */
        public T get() {
            // Before load, config is null and this throws NullPointerException, unlike Forge,
            // which throws IllegalStateException when a value is read before its config is loaded.
            return spec.config.get(path);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(ForgeConfigSpec spec, List<String> path, boolean defaultValue) {
            super(spec, path, defaultValue);
        }
    }
}
