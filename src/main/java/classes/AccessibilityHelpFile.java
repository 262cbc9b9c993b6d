/*
 * Loads a key-to-text table once, from an ISO-8859-1 file in the application directory whose name
 * joins IRPF with the exercise year, and serves texts by key. The path is fixed in the static
 * initializer. getInstance builds the single instance on its first call, and the private
 * constructor reads the whole file.
 */
package classes;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.LinkedHashMap;

import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

public final class AccessibilityHelpFile {
   private static AccessibilityHelpFile instance;
   private static String path;
   private HashMap<String, String> texts;

   static {
      AccessibilityHelpFile.instance = null;
      AccessibilityHelpFile.path = null;
      if (FabricaUtilitarios.isMac()) {
         // On macOS the file is looked up one directory above the application path.
         AccessibilityHelpFile.path = UtilitariosArquivo.getPathAplicacao() + "../IRPF" + ConstantesGlobais.EXERCICIO + ".acb";
      }
      else {
         AccessibilityHelpFile.path = UtilitariosArquivo.getPathAplicacao() + "IRPF" + ConstantesGlobais.EXERCICIO + ".acb";
      }
   }

   private AccessibilityHelpFile() {
      this.texts = new LinkedHashMap<String, String>();
      try {
         this.load();
      }
      catch (IOException e) {
         // A read failure is only printed; the instance keeps whatever entries were read before
         // it, possibly none, and is never reloaded.
         e.printStackTrace();
      }
   }

   // Each line has the form key="text"
   private void load() throws IOException {
      try (final FileInputStream fis = new FileInputStream(AccessibilityHelpFile.path);
            final InputStreamReader isr = new InputStreamReader(fis, "ISO-8859-1");
            final BufferedReader br = new BufferedReader(isr);) {
         String line;
         while ((line = br.readLine()) != null) {
            // Lines without =", blank ones included, are skipped.
            final int sep = line.indexOf("=\"");
            if (sep < 0) {
               continue;
            }
            final String key = line.substring(0, sep);
            // The value spans from the first to the last quote on the line, so title="Say "hi""
            // gives key title and value Say "hi"; a later duplicate key replaces the earlier
            // value.
            final String value = line.substring(line.indexOf("\"") + 1, line.lastIndexOf("\""));
            this.texts.put(key, value);
         }
      }
   }

   public static AccessibilityHelpFile getInstance() {
      if (AccessibilityHelpFile.instance == null) {
         AccessibilityHelpFile.instance = new AccessibilityHelpFile();
      }
      return AccessibilityHelpFile.instance;
   }

   public final String getText(final String key) {
      // An absent key yields the four-letter text null, because String.valueOf turns a null
      // reference into that string.
      return String.valueOf(this.texts.get(key));
   }
}
