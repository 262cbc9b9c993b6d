package serpro.ppgd.irpf.gui.dialogs;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.table.TableRowSorter;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import classes.Alertas;
import classes.Relatorio;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.TabelaContribuintes;
import serpro.ppgd.negocio.ConstantesGlobais;

/**
 * Escolhe as declarações gravadas a relacionar (todas vêm marcadas) e emite a Relação de
 * Declarações: uma linha por declaração com o CPF, o nome, o tipo e o resultado, lidos dos
 * arquivos gravados, reunidos num documento com um "item" por declaração.
 */
public class PainelImprimirRelacaoDeclaracoes extends PainelImprimirAb<TabelaContribuintes> {

	private static final long serialVersionUID = 1L;

	public PainelImprimirRelacaoDeclaracoes() {
		this(false);
	}

	/** @param salvar true para gerar o PDF (a opção Imprimir some) */
	public PainelImprimirRelacaoDeclaracoes(boolean salvar) {
		super(new TabelaContribuintes(), salvar ? "Selecione as declarações da relação que deseja salvar:"
				: "Selecione as declarações da relação que deseja imprimir:", "Como fazer para.../Imprimir relação de declarações",
				salvar);
		// One comparator is shared by columns 1 to 4. Column 0 keeps the sorter's default
		// comparator.
		DeclaracoesRelacaoRowComparator comparador = new DeclaracoesRelacaoRowComparator(this);
		for (int coluna = 1; coluna <= 4; coluna++) {
			((TableRowSorter<?>) tabela.getRowSorter()).setComparator(coluna, comparador);
		}
		// Ok stays enabled only while at least one row is selected. This listener is attached
		// before selectAll below, so the initial full selection also sets Ok's state.
		tabela.adicionaListenerSelecao(evento -> botaoOk.setEnabled(tabela.getSelectedRowCount() > 0));
		botaoOk.addActionListener(new ImprimirRelacaoActionListener(this));
		botaoCancelar.addActionListener(new ImprimirRelacaoSecondaryActionListener(this));
		tabela.selectAll();
	}

	@Override
	public void addNotify() {
		super.addNotify();
		// The window ancestor exists only once the panel sits in a window, so it can be null here.
		Window janela = SwingUtilities.getWindowAncestor(this);
		if (janela != null) {
			janela.addWindowFocusListener(new ImprimirRelacaoWindowFocusListener(this));
		}
	}

	/** Ok: fecha o diálogo e emite a relação das declarações marcadas. */
	void botaoPrincipalActionPerformed(ActionEvent evento) {
		// The dialog is closed before the report is built. An empty selection produces no report
		// and no message, and any failure is shown by its message alone.
		fecharDialogo();
		List<IdentificadorDeclaracao> selecionadas = tabela.getSelecionadas();
		if (!selecionadas.isEmpty()) {
			try {
				montarRelatorio(selecionadas, getModoSaida()).gerar();
			} catch (Exception e) {
				Alertas.exibirErro(e.getMessage());
			}
		}
	}

	void botaoSecundarioActionPerformed(ActionEvent evento) {
		cancelar();
	}

	/** O relatório da relação das declarações dadas, na saída dada (1 visualizar, 2 PDF, 3 imprimir). */
	public static Relatorio montarRelatorio(List<IdentificadorDeclaracao> declaracoes, int modoSaida) throws Exception {
		// The same builder creates the result document and parses each saved file. Parsed nodes
		// belong to another document and must be imported, deeply, before they can be appended to
		// this one.
		DocumentBuilder construtor = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		Document relacao = construtor.newDocument();
		Element raiz = relacao.createElement("classe");
		relacao.appendChild(raiz);
		for (IdentificadorDeclaracao id : declaracoes) {
			Element item = relacao.createElement("item");
			raiz.appendChild(item);
			// The saved file's root element is dropped. Its children become the children of this
			// declaration's item.
			Element gravada = construtor.parse(id.getPathArquivo()).getDocumentElement();
			for (Node parte = gravada.getFirstChild(); parte != null; parte = parte.getNextSibling()) {
				item.appendChild(relacao.importNode(parte, true));
			}
		}
		// "/classe/item" must match the root and item element names created above, or the report
		// gets no rows.
		return new Relatorio("Relação de Declarações", "relRelacaoDeclaracoes.jasper", relacao, "/classe/item", modoSaida,
				"relacao-declaracoes-IRPF-" + ConstantesGlobais.EXERCICIO);
	}
}
