package classes;

import java.util.List;

import serpro.ppgd.irpf.tabelas.TabelaCodigos;
import serpro.ppgd.negocio.ElementoTabela;

/**
 * Tabelas de códigos das fichas, lidas dos arquivos de /tabelas.
 */
public final class TabelasAuxiliares {

	private TabelasAuxiliares() {
	}

	/**
	 * Os tipos de rendimento isento detalhados por fonte pagadora (código e descrição), na ordem
	 * dos quadros de RendIsentos.getColecoesRendimentos(): a linha i descreve o quadro i.
	 */
	public static List<ElementoTabela> getTabelaRendIsentos() {
		// The rows of this file and the frames of RendIsentos are matched by position, so
		// reordering only one mislabels the frames.
		return TabelaCodigos.ler("tipo_rendimento_isento");
	}
}
