/*
 * Turns :name: tokens in chat text into emoji glyphs and serves name completions. A resource
 * reload listener registered by init reads a hex-coded emoji file, whose path depends on the
 * setting, plus emotes.txt, and apply refills emoteMap (':name:' to glyph) and emoteNameMap (glyph
 * to all its names). replaceEmotes walks a text tree, splits each literal string with REGEX_EMOTE
 * and swaps known tokens for glyph pieces with a hover listing names. getEmoteCompletion must run
 * before getCachedEmoteCompletion and getEmotePadding, which only return its cached results.
 */
package com.renvavik.femod.events;

import com.renvavik.femod.FoxgloveEmotes;
import com.renvavik.femod.Reference;
import com.renvavik.femod.config.ConfigManager;
import com.renvavik.femod.util.Either;
import com.renvavik.femod.util.Ref;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleResourceReloadListener;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_2583;
import net.minecraft.class_2588;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_5250;
import net.minecraft.class_8828;

import org.apache.commons.lang3.tuple.Pair;

public class ChatEvents {
    /**
     * Reaches the single instance through FoxgloveEmotes.I, so it only works after
     * onInitializeClient has run.
     */
    public static ChatEvents get() {
        return FoxgloveEmotes.I.getChat();
    }

    /**
     * Matches a colon, one or more letters, digits, _, + or -, and a colon; in "a ::b: c" the
     * empty "::" fails and ":b:" matches.
     */
    public static final Pattern REGEX_EMOTE = Pattern.compile("\\:[A-Za-z0-9_\\+\\-]+\\:");
    /**
     * Keys are ':name:' strings as written in the resource files, values are glyph strings; filled
     * only by applyEmotes.
     */
    private Map<String, String> emoteMap;
    /**
     * Reverse index from a glyph to every ':name:' mapped to it, used to build the hover text for
     * that glyph.
     */
    private Map<String, Set<String>> emoteNameMap;

    /**
     * Case-insensitive match of the whole suggestion text against emoteMap keys; on a hit the
     * glyph, wrapped in §f and §r codes, is put before the original text, e.g. ':wave:' mapped to
     * glyph G gives '§fG§r :wave:', otherwise text comes back unchanged.
     */
    public String replaceSuggestorMenuEmote(String text) {
        return emoteMap.entrySet().stream()
                .filter(p -> p.getKey().equalsIgnoreCase(text))
                .findFirst()
                .map(p -> String.format("§f%s§r %s", p.getValue(), text))
                .orElse(text);
    }

    /**
     * Builds one text from the segments of str: the first segment becomes the root and every later
     * one is appended to the root's sibling list, so pieces stay flat and in order. Plain segments
     * take the style of text; emote segments show the glyph with a fresh style using field_1068
     * formatting.
     */
    private class_5250 replaceEmotesMutable(String str, class_5250 text) {
        class_5250 result = null;
        List<Either<String, Pair<String, String>>> replacement = replaceEmotes(str);
        for (Either<String, Pair<String, String>> segment : replacement) {
            class_5250 nextText = null;
            // The isLeft or isRight test fills these holders, and the chosen branch reads their
            // value.
            Ref<String> outNormal = new Ref<>(null);
            Ref<Pair<String, String>> outEmote = new Ref<>(null);
            if (segment.isLeft(outNormal))
                nextText = class_2561.method_43470(outNormal.value).method_10862(text.method_10866());
            else if (segment.isRight(outEmote)) {
                // All names sharing this glyph joined by spaces, e.g. ':a: :b:' when two names map
                // to it; empty when the glyph has no entry, in which case no hover is attached.
                String names = String.join(" ", emoteNameMap.getOrDefault(outEmote.value.getLeft(), Collections.emptySet())).trim();
                class_2583 style = class_2583.field_24360.method_10977(class_124.field_1068);
                if (!names.isEmpty())
                    style = style.method_10949(new class_2568(class_2568.class_5247.field_24342, class_2561.method_43470(names)));
                nextText = class_2561.method_43470(outEmote.value.getLeft()).method_10862(style);
            }
            if (result == null)
                result = nextText;
            else
                result.method_10855().add(nextText);
        }
        // An empty str yields no segments, so a new text from method_43473 is returned rather than
        // null.
        return result == null ? class_2561.method_43473() : result;
    }

    /**
     * Recursively rebuilds a text tree, replacing emote tokens only in literal string content and
     * leaving the input text unchanged.
     */
    public class_5250 replaceEmotes(class_5250 text) {
        class_5250 result;
        // Literal content: its string is split and plain parts keep the original style.
        if (text.method_10851() instanceof class_8828 txt) {
            result = replaceEmotesMutable(txt.comp_737(), text);
        } else if (text.method_10851() instanceof class_2588 txt) {
            result = class_2561.method_48322(
                    txt.method_11022(),
                    txt.method_48323(),
                    Arrays.stream(txt.method_11023()).map(p -> {
                        if (p instanceof class_5250) return replaceEmotes((class_5250) p);
                        else if (p instanceof String) return replaceEmotesMutable((String) p, class_2561.method_43473());
                        return p;
                    }).collect(Collectors.toList()).toArray()
            ).method_10862(text.method_10866());
        } else {
            // Other content is copied as is, and the copy's sibling list is cleared so that only
            // the processed siblings added below end up on it.
            result = text.method_27661();
            result.method_10855().clear();
        }

        // Original siblings are appended after any segment siblings that replaceEmotesMutable
        // added, keeping reading order; siblings that are not class_5250 are reused unchanged.
        for (class_2561 sibling : text.method_10855()) {
            if (sibling instanceof class_5250) {
                result.method_10852(replaceEmotes((class_5250) sibling));
            } else {
                result.method_10852(sibling);
            }
        }

        return result;
    }

    /**
     * Splits str into pieces where Left holds plain text and Right holds (glyph, matched token);
     * unknown tokens stay as Left text. With ':hi:' mapped to glyph G, 'a :hi: :zz:b' gives Left
     * 'a ', Right (G, ':hi:'), Left ' ', Left ':zz:', Left 'b'.
     */
    private List<Either<String, Pair<String, String>>> replaceEmotes(String str) {
        List<Either<String, Pair<String, String>>> result = new ArrayList<>();
        Matcher matcher = REGEX_EMOTE.matcher(str);
        // End of the previous match; text from here to the next match start is emitted as plain.
        int lastEnd = 0;
        while (matcher.find()) {
            if (lastEnd < matcher.start()) {
                String betweenMatches = str.substring(lastEnd, matcher.start());
                result.add(Either.ofLeft(betweenMatches));
            }
            String name = matcher.group();
            // The lookup lowercases the token, so ':HI:' finds ':hi:', while the pair keeps the
            // token as typed.
            if (emoteMap.containsKey(name.toLowerCase())) {
                String emote = emoteMap.get(name.toLowerCase());
                result.add(Either.ofRight(Pair.of(emote, name)));
            } else {
                result.add(Either.ofLeft(name));
            }
            lastEnd = matcher.end();
        }

        // Text after the last match, or the whole string when nothing matched; an empty string
        // adds nothing.
        if (lastEnd < str.length()) {
            String tail = str.substring(lastEnd);
            result.add(Either.ofLeft(tail));
        }
        return result;
    }

    /**
     * Results of the last getEmoteCompletion call, read back by getCachedEmoteCompletion.
     */
    private List<String> _cachedEmoteCompletion = Collections.emptyList();
    /**
     * Widest glyph width among the cached completions plus one space, or 0 when there are none.
     */
    private int _cachedWidth = 0;
    /**
     * The prefix match is case-sensitive, unlike replaceSuggestorMenuEmote. Example: glyph widths
     * 9 and 7 give 9 plus the measured width of ' '; an empty result leaves 0 and adds no space.
     */
    public List<String> getEmoteCompletion(String prefix) {
        _cachedEmoteCompletion = emoteMap.keySet().stream()
                .filter(p -> p.startsWith(prefix))
                .collect(Collectors.toList());
        _cachedWidth = calculateEmotePadding();
        if (_cachedWidth > 0)
            _cachedWidth += class_310.method_1551().field_1772.method_1727(" ");
        return _cachedEmoteCompletion;
    }


    public List<String> getCachedEmoteCompletion() {
        return _cachedEmoteCompletion;
    }

    /**
     * Largest width from method_1727 over the cached completions' glyphs, starting from 0, so an
     * empty list gives 0.
     */
    private int calculateEmotePadding() {
        return _cachedEmoteCompletion.stream()
                .map(p -> class_310.method_1551().field_1772.method_1727(emoteMap.get(p)))
                .reduce(0, (a, c) -> a < c ? c : a);
    }

    public int getEmotePadding() {
        return _cachedWidth;
    }

    /**
     * Must run once before any other method because it creates both maps; they stay empty until
     * the first resource reload applies data.
     */
    public void init() {
        emoteMap = new HashMap<>();
        emoteNameMap = new HashMap<>();
        // The path is fixed here from the setting at init time; later changes to the setting take
        // effect only after a restart.
        String discordEmojis = "text/emoji.json";
        if (!ConfigManager.get().EnableDefaultDiscordEmoji)
            discordEmojis = "text/emoji.txt";
        // Copy needed because the lambda below can only capture an effectively final variable.
        final String finalDiscordEmojis = discordEmojis;
        ResourceManagerHelper.get(class_3264.field_14188)
                .registerReloadListener(new SimpleResourceReloadListener<Pair<Map<String, String>, Map<String, String>>>() {
                    @Override
                    public CompletableFuture<Pair<Map<String, String>, Map<String, String>>> load(class_3300 manager, Executor executor) {
                        // supplyAsync without the executor runs on the common ForkJoin pool; each
                        // file is read in its own try, so a failure in one still returns the
                        // other's map.
                        return CompletableFuture.supplyAsync(() -> {
                            Map<String, String> emojis = new HashMap<>();
                            class_2960 emojisLocation = class_2960.method_60655(Reference.MODID, finalDiscordEmojis);
                            try {
                                // A missing resource leaves the map empty.
                                manager.method_14486(emojisLocation).ifPresent(resource -> {
                                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(resource.method_14482()))) {
                                        // Lines are concatenated without newlines, and the whole
                                        // text is then parsed as one JSON document.
                                        StringBuffer sb = new StringBuffer();

                                        String line;
                                        while ((line = reader.readLine()) != null) {
                                            sb.append(line);
                                        }

                                        // Parse the collected JSON string
                                        JsonElement rootElement = JsonParser.parseString(sb.toString());
                                        JsonObject rootObject = rootElement.getAsJsonObject();

                                        // Extract the data object
                                        JsonObject dataObject = rootObject.getAsJsonObject("data");

                                        // Expects {"data": {name: hexString, ...}}; a missing data
                                        // object or a root that is not an object throws and ends
                                        // in the catch below, keeping any entries added before the
                                        // failure.
                                        for (Map.Entry<String, JsonElement> entry : dataObject.entrySet()) {
                                            String key = entry.getKey();
                                            JsonElement valueElement = entry.getValue();

                                            // Values that are not strings are skipped; a hex
                                            // string is parsed as a code point and turned into its
                                            // UTF-16 string, e.g. '41' gives 'A' and a code point
                                            // above 0xFFFF gives a surrogate pair.
                                            if (valueElement.isJsonPrimitive() && valueElement.getAsJsonPrimitive().isString()) {
                                                String value = valueElement.getAsString();
                                                // A bad hex value throws here and reaches the
                                                // surrounding catch, which stops reading the rest of
                                                // the file.
                                                int codePoint = Integer.parseInt(value, 16);
                                                String unicode = new String(Character.toChars(codePoint));
                                                emojis.putIfAbsent(key, unicode);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            Map<String, String> emotes = new HashMap<>();
                            class_2960 emotesLocation = class_2960.method_60655(Reference.MODID, "text/emotes.txt");
                            try {
                                manager.method_14486(emotesLocation).ifPresent(resource -> {
                                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(resource.method_14482()))) {
                                        String line;
                                        while ((line = reader.readLine()) != null) {
                                            try {
                                                // Each line must be 'name hex' split by single
                                                // spaces into exactly two parts; any other count,
                                                // including a blank line, is skipped.
                                                String[] parts = line.split(" ");
                                                if (parts.length != 2)
                                                    continue;
                                                String key = parts[0].trim();
                                                int codePoint = Integer.parseInt(parts[1].trim(), 16);
                                                String value = new String(Character.toChars(codePoint));
                                                emotes.putIfAbsent(key, value);
                                            } catch (NumberFormatException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Left is the emoji map and right the emote map; apply adds them in
                            // that order.
                            return Pair.of(emojis, emotes);
                        });
                    }

                    @Override
                    public CompletableFuture<Void> apply(Pair<Map<String, String>, Map<String, String>> data, class_3300 manager, Executor executor) {
                        // Both maps are cleared and rebuilt, so a reload drops names removed from
                        // the files. Emojis go first, and applyEmotes keeps the first value per
                        // name, so an emoji name wins over the same name in emotes.txt.
                        return CompletableFuture.runAsync(() -> {
                            emoteMap.clear();
                            emoteNameMap.clear();
                            applyEmotes(data.getLeft());
                            applyEmotes(data.getRight());
                        });
                    }

                    @Override
                    public class_2960 getFabricId() {
                        // Identifier of this listener, in the mod's namespace.
                        return class_2960.method_60655(Reference.MODID, "resource_reload_listener");
                    }
                });
    }

    /**
     * Wraps each key in colons, e.g. 'wave' becomes ':wave:', keeps an existing mapping for that
     * name, and records the name under its glyph in emoteNameMap even when the name was already
     * taken by another glyph.
     */
    private void applyEmotes(Map<String, String> map) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String name = String.format(":%s:", entry.getKey());
            emoteMap.putIfAbsent(name, entry.getValue());
            emoteNameMap.computeIfAbsent(entry.getValue(), p -> new HashSet<>()).add(name);
        }
    }
}
