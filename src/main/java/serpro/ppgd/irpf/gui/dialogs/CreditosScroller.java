package serpro.ppgd.irpf.gui.dialogs;

import javax.swing.JScrollPane;

/**
 * Scrolls the pane down one unit every 45 ms until it reaches the scroll bar maximum less the
 * visible extent, both read again on each pass.
 */
final class CreditosScroller extends Thread {
   private JScrollPane scrollPane;

   public final void run() {
      int posicao = 0;

      while(posicao <= this.scrollPane.getVerticalScrollBar().getMaximum() - this.scrollPane.getVerticalScrollBar().getVisibleAmount()) {
         try {
            // An interrupt is swallowed. It cuts one pause short but does not end the loop.
            Thread.sleep(45L);
         } catch (InterruptedException e) {
         }

         // Se o usuário moveu a barra, continua a partir da posição atual
         if (posicao != 0 && this.scrollPane.getVerticalScrollBar().getValue() != posicao - 1) {
            posicao = this.scrollPane.getVerticalScrollBar().getValue();
         } else {
            this.scrollPane.getVerticalScrollBar().setValue(posicao);
         }

         // Incrementing after the set makes posicao - 1 equal the last value written, which the
         // moved-bar check compares against.
         ++posicao;
      }

   }

   public CreditosScroller(JScrollPane scrollPane) {
      this.scrollPane = scrollPane;
   }
}
