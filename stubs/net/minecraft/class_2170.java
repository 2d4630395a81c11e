// Stand-in for the game's command manager (CommandManager): named commands run by their first word.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.ToIntFunction;

import com.mojang.brigadier.ParseResults;

public class class_2170 {
    private final Map<String, ToIntFunction<class_2168>> commands = new HashMap<>();

    public void register(String name, ToIntFunction<class_2168> command) { commands.put(name, command); }

    // runs the command named by the first word (a leading "/" is allowed); 0 when there is none
    public int method_9249(ParseResults<class_2168> parseResults, String command) {
        // The game parses the whole line; here only the first word counts.
        String line = command.startsWith("/") ? command.substring(1) : command;
        ToIntFunction<class_2168> found = commands.get(line.split(" ", 2)[0]);
        return found == null ? 0 : found.applyAsInt(parseResults.getContext().getSource());
    }
}
