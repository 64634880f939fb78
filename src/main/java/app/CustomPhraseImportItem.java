package app;

/**
 * One source the custom phrases can be imported from: the name shown for it, the file it reads
 * and the parser class that understands that file.
 */
public class CustomPhraseImportItem
{
    private final String name;
    private final String path;
    private final Class<? extends CustomPhraseImportParser> parserClass;

    public CustomPhraseImportItem(String name, String path, Class<? extends CustomPhraseImportParser> parserClass) {
        this.name = name;
        this.path = path;
        this.parserClass = parserClass;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    /**
     * A new parser of the item's class; the common parser when that class cannot be created.
     */
    public CustomPhraseImportParser getParser() {
        // A null class also falls back to the common parser.
        if (parserClass != null) {
            try {
                // This needs an accessible no-argument constructor. Either of the two failures
                // caught below falls back to the common parser.
                return parserClass.newInstance();
            } catch (InstantiationException e) {
            } catch (IllegalAccessException e) {
            }
        }
        return new CustomPhraseImportParser();
    }
}
