/*
 * Turns the Rendimento list read from an income statement into rows for the inherited preview
 * table, one row per paying source and beneficiary. Importar passes that same list and the
 * declaration to the importer's confirmar. The table is built before the fields are set, since it
 * comes from the static linhas method called inside super.
 */
package serpro.ppgd.irpf.gui.declaracao.assistida.informerendimentos;

import java.util.ArrayList;
import java.util.List;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.declaracao.assistida.informerendimentos.ImportadorInformeRendimentos;
import serpro.ppgd.irpf.declaracao.assistida.informerendimentos.ImportadorInformeRendimentos.Rendimento;
import serpro.ppgd.irpf.gui.declaracao.assistida.PainelPrevisualizadorDeclaracaoAssistida;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.NI;

/**
 * Mostra o informe de rendimentos lido (uma linha por fonte pagadora e beneficiário) antes de
 * levá-lo à ficha Rendimentos Tributáveis Recebidos de Pessoa Jurídica.
 */
public class PainelPrevisualizadorDeclaracaoAssistidaInformeRendimentos extends PainelPrevisualizadorDeclaracaoAssistida {

	private static final long serialVersionUID = 1L;

	private static final String[] COLUNAS = { "Beneficiário", "Fonte pagadora", "CNPJ/CPF", "Rendimentos", "Contrib. prev. oficial",
			"Imposto retido", "13º salário", "IRRF 13º" };

	private final ImportadorInformeRendimentos importador;
	private final List<Rendimento> rendimentos;
	private final DeclaracaoIRPF declaracao;

	public PainelPrevisualizadorDeclaracaoAssistidaInformeRendimentos(ImportadorInformeRendimentos importador, List<Rendimento> rendimentos,
			DeclaracaoIRPF declaracao) {
		// The value 3 right-aligns columns 3 through 7, from "Rendimentos" to "IRRF 13º". The name
		// and identifier columns stay left-aligned.
		super("Confira os rendimentos do informe. \"Importar\" os leva à ficha Rendimentos Tributáveis Recebidos de Pessoa "
				+ "Jurídica; a fonte pagadora já informada para o mesmo beneficiário tem os valores substituídos.", COLUNAS, linhas(rendimentos), 3);
		this.importador = importador;
		this.rendimentos = rendimentos;
		this.declaracao = declaracao;
	}

	/**
	 * Produces eight cells per rendimento, in the order of COLUNAS.
	 */
	private static List<Object[]> linhas(List<Rendimento> rendimentos) {
		List<Object[]> linhas = new ArrayList<Object[]>();
		for (Rendimento r : rendimentos) {
			CPF cpf = new CPF();
			cpf.setConteudo(r.cpfBeneficiario);
			NI ni = new NI();
			ni.setConteudo(r.niFonte);
			// The beneficiary's name and formatted CPF share one cell. The source identifier is
			// loaded into NI only to get the formatted text shown under "CNPJ/CPF".
			linhas.add(new Object[] { r.nomeBeneficiario + " (" + cpf.formatado() + ")", r.nomeFonte, ni.formatado(), r.rendimentos.formatado(),
					r.previdenciaOficial.formatado(), r.impostoRetido.formatado(), r.decimoTerceiro.formatado(), r.irrfDecimoTerceiro.formatado() });
		}
		return linhas;
	}

	@Override
	protected void importar() {
		// The list imported is the same one shown in the table.
		importador.confirmar(rendimentos, declaracao);
	}

	@Override
	public String getTitulo() {
		return ImportadorInformeRendimentos.NOME;
	}
}
