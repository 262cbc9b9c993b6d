/*
 * Enumerates three demonstrative kinds, each carrying a one-letter label returned by getLabel.
 */
package classes;

public enum DemonstrativeKind {
    AJUSTE("A"),
    ESPOLIO("E"),
    SAIDA("S");
    
    private String label;
    
    DemonstrativeKind(String label) {
        this.label = label;
    }
    
    public final String getLabel() {
        return label;
    }
    
}
