package app;

import java.util.ArrayList;

/**
 * The symbol groups of the symbol panel, as the symbol business entity supplies them.
 */
public interface SymbolDataStore {

    /**
     * @param online true for the groups of the online data, false for the local ones
     */
    ArrayList<EmoticonGroup> loadSymbolGroups(boolean online);
}
