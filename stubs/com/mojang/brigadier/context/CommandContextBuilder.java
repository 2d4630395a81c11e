// Stand-in for Brigadier's CommandContextBuilder: holds the command source.
package com.mojang.brigadier.context;

/**
 * Only the source; Brigadier's also tracks arguments and nodes.
 */
public class CommandContextBuilder<S> {
    private final S source;

    public CommandContextBuilder(S source) { this.source = source; }

    public S getSource() { return source; }
}
