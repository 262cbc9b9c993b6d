package classes;

import serpro.ppgd.negocio.ConstantesGlobais;

/**
 * O nome dos arquivos dos relatórios: CPF, "IRPF", exercício, ano-base, "origi" ou "retif", o
 * assunto do relatório e um complemento opcional, separados por hífen (sem a extensão). Por
 * exemplo, 52998224725-IRPF-2024-2023-origi-declaracao.
 */
public final class NomeArquivoRelatorio {

	private NomeArquivoRelatorio() {
	}

	public static String gerar(String cpf, String tipo, String sufixo, String complemento) {
		StringBuilder nome = new StringBuilder();
		// Exercise and base year come from ConstantesGlobais, not from the declaration given.
		nome.append(cpf).append("-IRPF-").append(ConstantesGlobais.EXERCICIO).append('-').append(ConstantesGlobais.ANO_BASE);
		nome.append('-').append(tipo).append('-').append(sufixo);
		// A null or empty complement adds no trailing hyphen, so the name ends at the subject,
		// e.g. "...-origi-declaracao".
		if (complemento != null && !complemento.isEmpty()) {
			nome.append('-').append(complemento);
		}
		return nome.toString();
	}
}
