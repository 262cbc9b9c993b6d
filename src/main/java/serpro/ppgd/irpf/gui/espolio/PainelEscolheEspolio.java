/*
 * Shows the Espolio of the facade's declaration in three tabs, each a PainelAbaCamposAb that binds
 * its fields with ligar. criaAbas builds the tabs in order and gives them the same Espolio, which
 * getEspolio reads lazily and caches. On the partition tab, an observer on the judicial-partition
 * answer switches between the court-case frame and the public-deed frame. salvarAlteracoes passes
 * the save request to every tab and always reports success.
 */
package serpro.ppgd.irpf.gui.espolio;

import javax.swing.JComponent;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCNPJ;
import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.gui.xbeans.JEditLogico;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCodigo;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.espolio.DadosEscrituracaoPublica;
import serpro.ppgd.irpf.espolio.Espolio;
import serpro.ppgd.irpf.gui.GradeCampos;
import serpro.ppgd.irpf.gui.PainelAbaCamposAb;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.Observador;

/**
 * Ficha Espólio, exibida nas declarações de espólio, em três abas: o falecido e o inventariante;
 * a partilha, por processo judicial ou por escritura pública (o quadro exibido segue a escolha);
 * e a situação do cônjuge. Os validadores do pacote espolio, ligados pelo modelo, dão as
 * mensagens.
 */
public class PainelEscolheEspolio extends PainelComAbasAb {

	private static final long serialVersionUID = 1L;

	/**
	 * These three titles are both the getTextos entries and the titles each tab passes to its
	 * superclass, so they must stay in step.
	 */
	public static final String ABA_INVENTARIANTE = "Inventariante";
	public static final String ABA_PARTILHA = "Partilha";
	public static final String ABA_CONJUGE = "Cônjuge";

	/**
	 * Filled on the first getEspolio call, so the declaration is read when the tabs are built and
	 * not in the constructor.
	 */
	private transient Espolio espolio;

	public PainelEscolheEspolio() {
		super("/icones/png20px/DE_espolio.png");
	}

	private Espolio getEspolio() {
		if (espolio == null) {
			espolio = IRPFFacade.getInstancia().getDeclaracao().getEspolio();
		}
		return espolio;
	}

	@Override
	protected void criaAbas() {
		AbaInventariante inventariante = new AbaInventariante(this, getEspolio());
		AbaPartilha partilha = new AbaPartilha(this, getEspolio());
		AbaConjuge conjuge = new AbaConjuge(this, getEspolio());
		// The addTab order, inventariante then partilha then cônjuge, matches the order of
		// getTextos.
		getPainelAbas().addTab(inventariante.getTitulo(), inventariante);
		getPainelAbas().addTab(partilha.getTitulo(), partilha);
		getPainelAbas().addTab(conjuge.getTitulo(), conjuge);
	}

	@Override
	protected String[] getTextos() {
		return new String[] { ABA_INVENTARIANTE, ABA_PARTILHA, ABA_CONJUGE };
	}

	@Override
	public String getTitulo() {
		return Espolio.FICHA;
	}

	@Override
	public String getTituloAjuda() {
		return "Fichas da Declaração/Espólio";
	}

	@Override
	public boolean salvarAlteracoes() {
		// Each panel is cast to PainelAbaCamposAb; this holds because criaAbas adds only such
		// tabs, and any other component would throw ClassCastException. The result is true
		// whatever the tabs do.
		for (JComponent aba : getPaineis()) {
			((PainelAbaCamposAb) aba).salvarAlteracoes();
		}
		return true;
	}

	/** O falecido e o inventariante. */
	static final class AbaInventariante extends PainelAbaCamposAb {

		private static final long serialVersionUID = 1L;

		AbaInventariante(PainelEscolheEspolio painel, Espolio espolio) {
			super(painel, ABA_INVENTARIANTE);
			// The year of death is a free text field, 60 wide, not a date field.
			grade.adicionar("Ano do óbito", ligar(new JEditAlfa(), espolio.getAnoObito()), 60);
			// The CPF field is 140 wide; the name field gets width 0.
			grade.adicionarLinha(new String[] { "CPF do inventariante", "Nome do inventariante" },
					new JComponent[] { ligar(new JEditCPF(), espolio.getCpfInventariante()), ligar(new JEditAlfa(), espolio.getNomeInventariante()) },
					new int[] { 140, 0 });
			grade.adicionar("Endereço do inventariante", ligar(new JEditAlfa(), espolio.getEndInventariante()));
		}
	}

	/** A partilha: por processo judicial ou por escritura pública. */
	static final class AbaPartilha extends PainelAbaCamposAb {

		private static final long serialVersionUID = 1L;

		/**
		 * Two frames filled separately: the fields bound with ligar(judicial, …) or
		 * ligar(escritura, …) go into that frame, not into the tab's main grade.
		 */
		final GradeCampos judicial = new GradeCampos("Processo judicial");
		final GradeCampos escritura = new GradeCampos("Escritura pública");
		private final transient Espolio espolio;

		AbaPartilha(PainelEscolheEspolio painel, Espolio espolio) {
			super(painel, ABA_PARTILHA);
			this.espolio = espolio;
			// This yes/no answer, 200 wide, decides which of the two frames below is visible.
			grade.adicionar("A partilha foi feita por processo judicial?", ligar(new JEditLogico(), espolio.getTipoJudicial()), 200);

			judicial.adicionar("Número do processo judicial", ligar(judicial, new JEditAlfa(), espolio.getNumProcessoJudicial()));
			judicial.adicionarLinha(new String[] { "Identificação da vara cível", "Comarca", "UF" },
					new JComponent[] { ligar(judicial, new JEditAlfa(), espolio.getIdVaraCivil()),
							ligar(judicial, new JEditAlfa(), espolio.getComarca()),
							ligar(judicial, new JAutoCompleteEditCodigo(), espolio.getUf()) }, new int[] { 150, 250, 180 });
			judicial.adicionarLinha(new String[] { "Data da decisão judicial da partilha", "Data do trânsito em julgado" },
					new JComponent[] { ligar(judicial, new JEditData(), espolio.getDtDecisaoJud()),
							ligar(judicial, new JEditData(), espolio.getDtTransito()) }, new int[] { 110, 110 });

			// The deed fields come from the DadosEscrituracaoPublica held by the Espolio, so the
			// notary's UF is a different Informacao from the court-case UF.
			DadosEscrituracaoPublica dados = espolio.getEscrituracaoPublica();
			escritura.adicionarLinha(new String[] { "CNPJ do cartório", "Nome do cartório" },
					new JComponent[] { ligar(escritura, new JEditCNPJ(), dados.getCnpjCartorio()), ligar(escritura, new JEditAlfa(), dados.getNome()) },
					new int[] { 160, 0 });
			escritura.adicionarLinha(new String[] { "Livro", "Folhas", "Data da lavratura" },
					new JComponent[] { ligar(escritura, new JEditAlfa(), dados.getLivro()), ligar(escritura, new JEditAlfa(), dados.getFolhas()),
							ligar(escritura, new JEditData(), dados.getDataLavratura()) }, new int[] { 80, 80, 110 });
			escritura.adicionarLinha(new String[] { "Município do cartório", "UF do cartório" },
					new JComponent[] { ligar(escritura, new JEditAlfa(), dados.getMunicipio()),
							ligar(escritura, new JAutoCompleteEditCodigo(), dados.getUf()) }, new int[] { 250, 180 });

			adicionarQuadro(judicial);
			adicionarQuadro(escritura);
			// Every change of the answer reruns atualizarQuadros; the direct call that follows
			// sets the initial visibility for the value already stored.
			espolio.getTipoJudicial().addObservador(new Observador() {
				@Override
				public void notifica(Object origem, String evento, Object antigo, Object novo) {
					atualizarQuadros();
				}
			});
			atualizarQuadros();
		}

		/** Exibe o quadro do processo judicial ou o da escritura pública, conforme a resposta. */
		void atualizarQuadros() {
			String tipo = espolio.getTipoJudicial().naoFormatado();
			// SIM shows only the court-case frame and NAO only the deed frame; any other value,
			// such as a blank answer, hides both.
			judicial.setVisible(Logico.SIM.equals(tipo));
			escritura.setVisible(Logico.NAO.equals(tipo));
			// Changing visibility alone does not recompute the layout; revalidate and repaint make
			// the tab resize and redraw.
			revalidate();
			repaint();
		}
	}

	/** A situação do cônjuge do falecido. */
	static final class AbaConjuge extends PainelAbaCamposAb {

		private static final long serialVersionUID = 1L;

		AbaConjuge(PainelEscolheEspolio painel, Espolio espolio) {
			super(painel, ABA_CONJUGE);
			// Three yes/no answers, each 200 wide, followed by the spouse or partner name as free
			// text.
			grade.adicionar("Falecimento de ambos os cônjuges?", ligar(new JEditLogico(), espolio.getMorteAmbosConjuges()), 200);
			grade.adicionar("Inventário conjunto?", ligar(new JEditLogico(), espolio.getInventarioConjunto()), 200);
			grade.adicionar("Cônjuge meeiro?", ligar(new JEditLogico(), espolio.getConjugeMeeiro()), 200);
			grade.adicionar("Nome do cônjuge ou companheiro(a)", ligar(new JEditAlfa(), espolio.getNomeConjugeCompanheiro()));
		}
	}
}
