package serpro.ppgd.irpf.gui.moedaestrangeira.rendreais;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.AbstractInfoTableModel;
import serpro.ppgd.irpf.gui.PainelListaAb;
import serpro.ppgd.irpf.gui.SortableTable;
import serpro.ppgd.irpf.gui.SummaryTable;
import serpro.ppgd.irpf.gui.moedaestrangeira.TabelaParcelasReais;
import serpro.ppgd.irpf.moedaestrangeira.rendreais.ColecaoParcelaApuracaoReais;
import serpro.ppgd.irpf.moedaestrangeira.rendreais.DadoReais;

/**
 * Painel de Apuracao dos Rendimentos Auferidos em Reais
 */
public class PainelGCMERendReaisApuracaoLista extends PainelListaAb {

   private static final long serialVersionUID = 1L;

   /**
    * Construtor da apuracao das parcelas
    * 
    * @param colecao
    *           A colecao de Parcelas de apuracao
    * @param modelo
    *           o modelo de reais
    */
   public PainelGCMERendReaisApuracaoLista(final ColecaoParcelaApuracaoReais colecao, final DadoReais modelo) {
      // The superclass constructor takes the collection; the table model is built through
      // criarModelo, which casts getColecao back to ColecaoParcelaApuracaoReais.
      super(colecao);
      // Deixa invisiveis os botoes da barra de ferramentas
      this.getBarraFerramentas().getBotaoNovo().setVisible(false);
      this.getBarraFerramentas().getBotaoEditar().setVisible(false);
      this.getBarraFerramentas().getBotaoExcluir().setVisible(false);
      // Carrega os dados em Reais
      ((TabelaParcelasReais) getTabela().getModel()).setTotais(modelo);
   }

   /**
    * Atualiza nada.
    */
   @Override
   public final void aoMudarSelecao() {
   }

   /**
    * @return o parametro de ajuda.
    */
   @Override
   protected final String getChaveAjuda() {
      return "Demonstrativo de Ganhos de Capital em Moeda Estrangeira";
   }

   /**
    * Nao gera nada.
    * 
    * @param e
    *           o evento.
    */
   @Override
   public final void aoClicar(final ActionEvent e) {
   }

   /**
    * @return A tabela padrao (parcelas)
    */
   @Override
   protected final AbstractInfoTableModel criarModelo() {
      return new TabelaParcelasReais((ColecaoParcelaApuracaoReais) getColecao());
   }

   /**
    * Nao configura.
    */
   @Override
   protected final void configurarColunas() {
   }

   /**
    * @return zero.
    */
   @Override
   protected final int getColunaOrdenacaoInicial() {
      // The table starts sorted by column 0; the header texts in criarTabela define the columns shown.
      return 0;
   }

   /**
    * @return nada.
    */
   @Override
   protected final Integer[] getColunasOrdenaveis() {
      return null;
   }

   /**
    * Constroi a tabela de parcelas a ser exibida.
    * 
    * @param modelo
    *           o modelo
    * @param colunaOrdenacao
    *           Coluna pela qual a tabela comeca ordenada
    * @param colunasOrdenaveis
    *           Colunas que podem ser ordenadas
    * @return A tabela ordenavel de parcelas
    */
   @Override
   protected final SortableTable criarTabela(final AbstractInfoTableModel modelo, final int colunaOrdenacao, final Integer[] colunasOrdenaveis) {
      // A tabela padrao construida do Modelo
      final SummaryTable tabela = new SummaryTable(modelo, colunaOrdenacao, colunasOrdenaveis);
      // SummaryTable is given three header titles directly, replacing any column setup done by
      // configurarColunas.
      final String[] rotulos = { "Item", "Relação de bens, direitos ou aplicações financeiras", "CPF" };
      tabela.headers = rotulos;
      return tabela;
   }

   /**
    * Nao exclui nada.
    */
   @Override
   public final void excluirSelecionados() {
   }

   /**
    * @return nada.
    */
   @Override
   public final String getMensagemConfirmacao() {
      return null;
   }

   /**
    * @return nada.
    */
   @Override
   public final String[] getParametrosConfirmacao() {
      return null;
   }
}
