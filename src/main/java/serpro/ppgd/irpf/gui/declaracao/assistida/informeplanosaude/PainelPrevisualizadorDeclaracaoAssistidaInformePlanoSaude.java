/*
 * Turns the Beneficiario list read from a health plan statement into rows for the inherited
 * preview table, one row per beneficiary. Importar passes that same list and the declaration to
 * the importer's confirmar.
 */
package serpro.ppgd.irpf.gui.declaracao.assistida.informeplanosaude;

import java.util.ArrayList;
import java.util.List;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.declaracao.assistida.informeplanosaude.ImportadorInformePlanoSaude;
import serpro.ppgd.irpf.declaracao.assistida.informeplanosaude.ImportadorInformePlanoSaude.Beneficiario;
import serpro.ppgd.irpf.gui.declaracao.assistida.PainelPrevisualizadorDeclaracaoAssistida;
import serpro.ppgd.negocio.CNPJ;
import serpro.ppgd.negocio.CPF;

/**
 * Mostra o informe de plano de saúde lido (uma linha por beneficiário) antes de levá-lo à ficha
 * Pagamentos Efetuados.
 */
public class PainelPrevisualizadorDeclaracaoAssistidaInformePlanoSaude extends PainelPrevisualizadorDeclaracaoAssistida {

	private static final long serialVersionUID = 1L;

	private static final String[] COLUNAS = { "Operadora", "CNPJ", "Beneficiário", "CPF", "Valor pago", "Valor reembolsado" };

	private final ImportadorInformePlanoSaude importador;
	private final List<Beneficiario> beneficiarios;
	private final DeclaracaoIRPF declaracao;

	public PainelPrevisualizadorDeclaracaoAssistidaInformePlanoSaude(ImportadorInformePlanoSaude importador, List<Beneficiario> beneficiarios,
			DeclaracaoIRPF declaracao) {
		// The value 4 right-aligns "Valor pago" and "Valor reembolsado", which are columns 4 and 5
		// of COLUNAS. The rows come from the static linhas method because they must be ready
		// before super runs, when no instance field is set yet.
		super("Confira os pagamentos do informe. \"Importar\" os leva à ficha Pagamentos Efetuados (código 26, planos de saúde); "
				+ "o pagamento já informado à mesma operadora para a mesma pessoa tem os valores substituídos.", COLUNAS, linhas(beneficiarios), 4);
		this.importador = importador;
		this.beneficiarios = beneficiarios;
		this.declaracao = declaracao;
	}

	/**
	 * Example: two beneficiaries give two rows. The CNPJ and CPF are loaded into their business
	 * types only to get the formatted text, and the cells follow the order of COLUNAS.
	 */
	private static List<Object[]> linhas(List<Beneficiario> beneficiarios) {
		List<Object[]> linhas = new ArrayList<Object[]>();
		for (Beneficiario b : beneficiarios) {
			CNPJ cnpj = new CNPJ();
			cnpj.setConteudo(b.cnpjOperadora);
			CPF cpf = new CPF();
			cpf.setConteudo(b.cpf);
			linhas.add(new Object[] { b.nomeOperadora, cnpj.formatado(), b.nome, cpf.formatado(), b.valorPago.formatado(),
					b.valorReembolsado.formatado() });
		}
		return linhas;
	}

	@Override
	protected void importar() {
		// The list imported is the same one shown in the table, so the imported data matches what
		// was previewed.
		importador.confirmar(beneficiarios, declaracao);
	}

	@Override
	public String getTitulo() {
		return ImportadorInformePlanoSaude.NOME;
	}
}
