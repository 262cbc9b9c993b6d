/*
 * Shows the declaration's pending items and navigates to the field each one refers to. The
 * constructor builds a two-column PendenciaTableModel and registers the click listener, the hover
 * listener and one PendenciaCellRenderer per column class. The static hover row and column are
 * written by the listeners and read by the renderer. selecionarNodoArvore sets Conectividade to
 * mode 1, selects the tree node, and then walks tabs, subtabs and list rows according to the
 * pending item's tab label, item number, panel class and owner type. selecionaPendencia resets the
 * mode to 0 after the superclass handling.
 */
package classes;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.table.TableRowSorter;

import serpro.ppgd.gui.pendencia.LinhaPendencia;
import serpro.ppgd.gui.pendencia.TablePendencia;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.ItemQuadroAuxiliarAb;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.BaseTable;
import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.PainelListaAb;
import serpro.ppgd.irpf.gui.PainelPrincipalAb;
import serpro.ppgd.irpf.gui.bens.PainelBensLista;
import serpro.ppgd.irpf.gui.rendIsentos.PainelAbaRendIsentosLista;
import serpro.ppgd.irpf.gui.rendIsentos.PainelDadosRendIsentos;
import serpro.ppgd.irpf.gui.rendIsentos.RendIsentosTableModel;
import serpro.ppgd.irpf.gui.rendTributacaoExclusiva.PainelAbaRendTributExclusivaLista;
import serpro.ppgd.irpf.gui.rendTributacaoExclusiva.PainelDadosRendTributExclusiva;
import serpro.ppgd.irpf.gui.rendTributacaoExclusiva.RendTributExclusivaTableModel;
import serpro.ppgd.irpf.gui.rendpf.DependentesTableModel;
import serpro.ppgd.irpf.gui.rendpf.PainelAbaEscrituracaoDependente;
import serpro.ppgd.irpf.gui.rendpf.PainelAbaLancamentosEscrituracaoDependentes;
import serpro.ppgd.irpf.gui.rendpf.PainelAbaLancamentosEscrituracaoTitular;
import serpro.ppgd.irpf.gui.rendpf.PainelDadosDependentesLista;
import serpro.ppgd.irpf.gui.rendpf.PainelDadosEscrituracao;
import serpro.ppgd.irpf.gui.rendpf.PainelDadosEscrituracaoDependente;
import serpro.ppgd.irpf.gui.rendpf.PainelDadosEscrituracaoMensalDependentes;
import serpro.ppgd.irpf.gui.rendpf.PainelDadosEscrituracaoTitular;
import serpro.ppgd.irpf.gui.resumo.PainelCalculoImposto;
import serpro.ppgd.irpf.gui.resumo.SubPainelParcelamentoInfoBancarias;
import serpro.ppgd.irpf.rendpf.ColecaoRendPFDependente;
import serpro.ppgd.irpf.rendpf.Conta;
import serpro.ppgd.irpf.rendpf.ContasMes;
import serpro.ppgd.irpf.rendpf.ItemRendPFDependente;
import serpro.ppgd.irpf.rendpf.MesRendPF;
import serpro.ppgd.irpf.rendpf.RendPF;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Pendencia;

/**
 * Tabela que exibe as pendências da declaração e navega até o campo correspondente.
 */
public class TabelaPendencias extends TablePendencia {

	private static final long serialVersionUID = 1L;

	// atributos usados para criar efeito "hover over" no texto exibido nas células da coluna que
	// acessa os campos
	static int hoveredRow = 0;
	/**
	 * Static, so every instance shares these fields; the starting cell 0,0 lies in the icon
	 * column, where hover has no visible effect until the mouse moves.
	 */
	static int hoveredColumn = 0;

    /**
     * Cria uma tabela de pendências.
     */
    public TabelaPendencias() {

    	// Column widths 15 and 430 size the icon column and the text column; the list of pending
    	// items starts empty.
    	super(new PendenciaTableModel(new String[] { "Tipo", "Campo" }, //
                1, //
                new int[] { 15, 430 }, //
                new ArrayList<Pendencia>()));

    	this.configuraLayout();
    	this.setShowHorizontalLines(false);
    	this.setGridColor(new Color(204, 204, 255));
        this.addMouseListener(new classes.PendenciaClickListener(this));
        this.addMouseMotionListener(new classes.PendenciaHoverListener(this));
        // Both column classes reported by the model get a renderer, each its own instance bound to
        // this table.
        this.setDefaultRenderer(ImageIcon.class, new classes.PendenciaCellRenderer(this));
        this.setDefaultRenderer(LinhaPendencia.class, new classes.PendenciaCellRenderer(this));
   	}

    @Override
	protected void abrirDeclaracao(final ObjetoNegocio declaracao) {
		// Não há ação ao abrir a declaração.
	}

    @Override
	protected ObjetoNegocio obterDeclaracaoAberta() {
		// The open declaration comes from the application facade singleton.
		return IRPFFacade.getInstancia().getDeclaracao();
	}

    @Override
    protected void selecionarNodoArvore(final String numeroNodo, final Pendencia p) {
    	// Seleciona na árvore o nodo informado para exibir o painel da ficha que contém a pendência.
        Conectividade.definirModo(1);

        // The node is selected first, so the current panel read below is taken after that
        // selection.
        AppWindowController.getMainWindow().obterNodo(numeroNodo).selecionar(true);
        // Se NomeAba não for nula a pendência refere-se à aba corrente do painel que está sendo exibido.
        // o campo NomeAba possui duas informações, a saber, o rótulo da aba e a sigla da subaba se
        // aplicável. Decompõe as duas informações.
        if (p.getNomeAba() != null) {
            String aba;
            String subaba = null;
            // NomeAba is split on ';': "X;Y" gives tab X and subtab Y, while "X" alone leaves
            // subaba null.
            String labels[] = p.getNomeAba().split(";");
            aba = labels[0];

            if (labels.length > 1) {
                subaba = labels[1];
            }

            Navegador painelAtual = AppWindowController.getPainelAtual();

            // PainelCalculoImposto is excluded here and handled in its own branch further down.
            // Pending items of the escrituração panel skip list selection in this branch and reach
            // the else branch, which also receives every item with a negative item number.
            if (painelAtual instanceof PainelComAbasAb && !(painelAtual instanceof PainelCalculoImposto)) {
            	((PainelComAbasAb) painelAtual).exibirAba(aba, true);
            	// Abas de lista: seleciona a linha do item a que a pendência se refere.
                if (p.getNumItem() >= 0 &&
                	!p.getClassePainel().equals(PainelDadosEscrituracao.class.getName())) {
                    // Row selection applies only when the tab just shown is a list panel.
                    if (((PainelComAbasAb) painelAtual).getAbas().getSelectedComponent() instanceof PainelListaAb) {
                    	if (painelAtual instanceof PainelDadosRendIsentos &&
                    		p.getCampoInformacao().getOwner() instanceof ItemQuadroAuxiliarAb) {
	                    	// Items owned by an ItemQuadroAuxiliarAb are found by their index in
	                    	// the table model rather than by the item number. That index is
	                    	// converted to a view row through the sorter before it is selected.
	                    	BaseTable baseTable = ((PainelAbaRendIsentosLista) ((PainelDadosRendIsentos) painelAtual).getPaineis()[0]).getTabela();
	                    	RendIsentosTableModel titm = (RendIsentosTableModel) baseTable.getModel();
	                    	int tabelaRodape = titm.indiceDoItem((ItemQuadroAuxiliarAb) p.getCampoInformacao().getOwner());
							TableRowSorter trs = (TableRowSorter) baseTable.getRowSorter();
							int vRow = trs.convertRowIndexToView(tabelaRodape);
							baseTable.setRowSelectionInterval(vRow, vRow);
							((PainelListaAb) ((PainelComAbasAb) painelAtual).getAbas().getSelectedComponent()).atualizar();
							return;
						}
                    	// The same lookup is used for the exclusive-taxation list.
                    	if (painelAtual instanceof PainelDadosRendTributExclusiva &&
                    		p.getCampoInformacao().getOwner() instanceof ItemQuadroAuxiliarAb) {
	                    	BaseTable baseTable = ((PainelAbaRendTributExclusivaLista) ((PainelDadosRendTributExclusiva) painelAtual).getPaineis()[0]).getTabela();
	                    	RendTributExclusivaTableModel titm = (RendTributExclusivaTableModel) baseTable.getModel();
	                    	int tabelaRodape = titm.indiceDoItem((ItemQuadroAuxiliarAb) p.getCampoInformacao().getOwner());
							TableRowSorter trs = (TableRowSorter) baseTable.getRowSorter();
							int vRow = trs.convertRowIndexToView(tabelaRodape);
							baseTable.setRowSelectionInterval(vRow, vRow);
							((PainelListaAb) ((PainelComAbasAb) painelAtual).getAbas().getSelectedComponent()).atualizar();
							return;
						}
                        // Other list tabs use the 1-based item number through selectListRow. The
                        // current panel is read again afterwards, so the subtab is shown on
                        // whichever panel is current after the row is selected.
                        selectListRow(p, (PainelListaAb) ((PainelComAbasAb) painelAtual).getAbas().getSelectedComponent());
                        painelAtual = AppWindowController.getPainelAtual();
                        // Alguns painéis possuem uma segunda subdivisão
	                    if (painelAtual instanceof PainelDemonstrativoAb && ((PainelDemonstrativoAb) painelAtual).getAbas() != null) {
	                        // Exibe a subaba indicada na pendência.
	                    	if (subaba != null) {
	                    		((PainelDemonstrativoAb) painelAtual).exibirAba(subaba, true);
	                    	}
                    	}
	                }
                } else { // Sem item de lista ou escrituração
                    // Fichas de Renda Variável: exibe a subaba cuja sigla são as três primeiras letras da última
                	// palavra do nome da ficha.
                    if (p.getCampoInformacao().getFicha().startsWith("Renda Variável - Operações Comuns/Day-Trade")) {
                    	Navegador destino;
                    	// The last word of the ficha must have at least three characters. For
                    	// example, a name ending in " Titular" yields the sigla "TIT" from the
                    	// text after the last space.
                    	int f = p.getCampoInformacao().getFicha().lastIndexOf(" ") + 1;
                    	String sigla = p.getCampoInformacao().getFicha().substring(f, p.getCampoInformacao().getFicha().length()).substring(0, 3).toUpperCase();
                    	// The target is the inner panel of the tab currently selected on the
                    	// current panel.
                    	destino = (Navegador) painelAtual.getPaineis()[painelAtual.getAbas().getSelectedIndex()];
						destino.exibirAba(sigla, true);
                    	return;
					}
                    // Pendências da escrituração do livro-caixa: abre o painel do titular ou do dependente.
                    if (p.getClassePainel().equals(PainelDadosEscrituracao.class.getName())) {
                    	// For RendPF or MesRendPF owners, item -1 means the holder's bookkeeping.
                    	// Any other number selects that dependent in the list on panel index 1 and
                    	// then opens the dependent's bookkeeping subtab.
                    	if (p.getCampoInformacao().getOwner() instanceof RendPF || p.getCampoInformacao().getOwner() instanceof MesRendPF) {
                    		// Item -1 refere-se à escrituração do titular
                    		if (p.getNumItem() == -1) {
                    			painelAtual.exibirAba(PainelDadosEscrituracao.ABA_TITULAR, true);
                    			PainelDadosEscrituracaoTitular p11 = (PainelDadosEscrituracaoTitular) painelAtual.getPaineis()[0];
                    			p11.exibirAba(PainelDadosEscrituracaoTitular.ABA_ESCRITURACAO, true);
                    		} else {
                    			painelAtual.exibirAba(PainelDadosEscrituracao.ABA_DEPENDENTES, true);
                    			selectListRow(p, (PainelDadosDependentesLista) painelAtual.getPaineis()[1]);
                    			// The cast relies on the selected dependent's panel having become
                    			// the current one.
                    			PainelAbaEscrituracaoDependente p11a = (PainelAbaEscrituracaoDependente) AppWindowController.getPainelAtual();
                    			p11a.getPainelDados().exibirAba(PainelDadosEscrituracaoDependente.ABA_ESCRITURACAO, true);
                    		}
                    		return;
                    	}
                    	// Item de rendimento de dependente.
                    	if (p.getCampoInformacao().getOwner() instanceof ItemRendPFDependente) {
							painelAtual.exibirAba(PainelDadosEscrituracao.ABA_DEPENDENTES, true);
							selectListRow(p, (PainelDadosDependentesLista) painelAtual.getPaineis()[1]);
							PainelAbaEscrituracaoDependente p1 = (PainelAbaEscrituracaoDependente) AppWindowController.getPainelAtual();
                			p1.getPainelDados().exibirAba(PainelDadosEscrituracaoDependente.ABA_ESCRITURACAO, false);
                            return;
						}
                    	// Contas dos lançamentos mensais, tanto do dependente quanto do contribuinte.
                    	Conta c;
                    	if (p.getCampoInformacao().getOwner() instanceof Conta) {
							c = (Conta) p.getCampoInformacao().getOwner();
							// The first two characters of the unformatted month-year give the
							// month. A value starting with "03" gives month 3, its month sigla,
							// and panel index 2 among the monthly panels.
							String contaMes = c.getDataMesAno().naoFormatado();
	                    	String siglaMes     = ContasMes.obterSiglaMes(Integer.valueOf(contaMes.substring(0, 2)));
	                    	int mes = Integer.valueOf(c.getDataMesAno().naoFormatado().substring(0, 2));
	                    	// Conta do titular
							if (c.getCpfContribuinte().naoFormatado().equals(IRPFFacade.getInstancia().getIdDeclaracaoAberto().getCpf().naoFormatado())) {
								Navegador abaTitularEscrituracao = (Navegador) painelAtual.getPaineis()[0];
	                    		Navegador abaTitularEscrituracaoMensal = (Navegador) abaTitularEscrituracao.getPaineis()[0];
	                    		abaTitularEscrituracaoMensal.exibirAba(siglaMes, true);
	                    		PainelAbaLancamentosEscrituracaoTitular p11 = (PainelAbaLancamentosEscrituracaoTitular) abaTitularEscrituracaoMensal.getPaineis()[mes - 1];
	                    		BaseTable tabela = p11.getTabela();
	                    		// Item numbers are 1-based as shown on screen, so numItem - 1 is
	                    		// the model row; it is converted to a view row because the table
	                    		// has a row sorter.
	                    		int vRow = ((TableRowSorter) tabela.getRowSorter()).convertRowIndexToView(p.getNumItem() - 1);
	                    		tabela.setRowSelectionInterval(vRow, vRow);
	                    		((PainelAtualizavel) p11).atualizar();
	                    		return;
	                    	}
	                    	// Conta de dependente: localiza o dependente pelo CPF na lista
	                    	painelAtual.exibirAba(PainelDadosEscrituracao.ABA_DEPENDENTES, true);
	                    	PainelDadosDependentesLista lista = (PainelDadosDependentesLista) painelAtual.getPaineis()[1];

							DependentesTableModel t = (DependentesTableModel) lista.getTabela().getModel();
							boolean achou = false;
							int linha = 0;
							// Walks the view rows, converting each one to a model index to read
							// the dependent from the collection, and stops at the first CPF match;
							// linha keeps the view row.
							for (int i = 0; i < t.getRowCount(); i++) {
								linha = i;
								int r = ((TableRowSorter) lista.getTabela().getRowSorter()).convertRowIndexToModel(linha);
								ColecaoRendPFDependente colecao = (ColecaoRendPFDependente) t.getColecao();
								ItemRendPFDependente item = colecao.itens().get(r);
								if (item.getCpf().naoFormatado().equals(c.getCpfContribuinte().naoFormatado())) {
									achou = true;
									break;
								}
							}
							// If no dependent has the account's CPF, navigation ends with the
							// dependents tab shown.
							if (!achou) {
								return;
							} else {
								// seleciona o dependente encontrado e exibe o mês da escrituração a que a pendência se refere
								lista.getTabela().selecionaCelula(0, linha);
								lista.atualizar();

								// After atualizar, the current panel is expected to be the
								// selected dependent's panel, whose first data panel holds the
								// monthly tabs.
								PainelAbaEscrituracaoDependente dependente = (PainelAbaEscrituracaoDependente) AppWindowController.getPainelAtual();
								PainelDadosEscrituracaoMensalDependentes mensal = (PainelDadosEscrituracaoMensalDependentes) dependente.getPainelDados().getPaineis()[0];
								mensal.exibirAba(siglaMes, false);
								PainelAbaLancamentosEscrituracaoDependentes p11 = (PainelAbaLancamentosEscrituracaoDependentes) mensal.getPaineis()[mes - 1];
								BaseTable tabela = p11.getTabela();
								int vRow = ((TableRowSorter) tabela.getRowSorter()).convertRowIndexToView(p.getNumItem() - 1);
								tabela.setRowSelectionInterval(vRow, vRow);
	                    		((PainelAtualizavel) p11).atualizar();
							}
                    	}
                    }
                }
            } else if (painelAtual instanceof PainelCalculoImposto){
            	// Only the installment and bank information subpanel has a subtab of its own to
            	// show; on other tabs, navigation ends after the tab is shown.
            	painelAtual.exibirAba(aba, true);
            	JComponent abaCalculoImposto = ((PainelCalculoImposto) painelAtual).getPainelAbas().getAtivo();
            	if (abaCalculoImposto instanceof SubPainelParcelamentoInfoBancarias) {
				  ((PainelComAbasAb) abaCalculoImposto).exibirAba(subaba, true);
				  return;
				}
            } else if (painelAtual instanceof PainelListaAb) {
                // A top-level list selects the item row, and if a demonstrative panel then becomes
                // current, the tab label is shown on it.
                if (p.getNumItem() >= 0) {
                    selectListRow(p, (PainelListaAb) painelAtual);
                    painelAtual = AppWindowController.getPainelAtual();
                    if (painelAtual instanceof PainelDemonstrativoAb) {
                     	((PainelDemonstrativoAb) painelAtual).exibirAba(aba, true);
	                }
                }
            }
        } else {
            // Without a tab label, a row is selected only on list panels, including
            // PainelBensLista.
            if (p.getNumItem() >= 0) {
                Navegador painelAtual = AppWindowController.getPainelAtual();
                if (painelAtual instanceof PainelListaAb || painelAtual instanceof PainelBensLista) {
                    selectListRow(p, painelAtual);
                }
            }
        }
    }

	/**
	 * Both callers' panel types are cast to PainelPrincipalAb to reach the table and refresh it.
	 * Example: item number 3 is model row 2, and the sorter gives its view row, which may differ
	 * when the list is sorted.
	 */
	private static void selectListRow(final Pendencia p, final Navegador painelAtual) {
		BaseTable tabela = ((PainelPrincipalAb) painelAtual).getTabela();
		int row = p.getNumItem() - 1; // esta vem com o número exibido no campo e não o rowIndex da tabela
		int vRow = ((TableRowSorter) tabela.getRowSorter()).convertRowIndexToView(row);
		tabela.setRowSelectionInterval(vRow, vRow);
		((PainelPrincipalAb) painelAtual).atualizar();
	}

	@Override
    public void selecionaPendencia(final Pendencia p) {
		super.selecionaPendencia(p);
	    // Resets Conectividade to mode 0 after the superclass handling, whereas
	    // selecionarNodoArvore sets mode 1 at its start.
	    Conectividade.definirModo(0);
    }
 }
