package serpro.ppgd.gui.pendencia;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

import serpro.ppgd.negocio.Pendencia;

/**
 * Modelo da tabela de pendências: as pendências agrupadas por ficha, cada grupo aberto por uma
 * linha de título. As subclasses dizem o que cada coluna exibe (getValueAt).
 */
public abstract class TableModelPendencia extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	/**
	 * Severity codes as given by Pendencia.getSeveridade. Title rows use 0.
	 */
	static final int AVISO = 2;
	static final int ERRO = 3;

	private final String[] titulos;
	private final int[] largurasColunas;
	private final List<LinhaPendencia> linhas = new ArrayList<LinhaPendencia>();

	/** tipo não altera o modelo; é aceito pelas subclasses existentes. */
	public TableModelPendencia(String[] titulos, int tipo, int[] largurasColunas, List<Pendencia> pendencias) {
		this.titulos = titulos;
		this.largurasColunas = largurasColunas;
		montaLinhas(pendencias);
	}

	/** Troca as linhas pelas das pendências informadas. */
	public void atualizaPendencias(List<Pendencia> pendencias) {
		montaLinhas(pendencias);
		fireTableDataChanged();
	}

	private void montaLinhas(List<Pendencia> pendencias) {
		// Rebuilt from scratch each time. pendencias must not be null.
		linhas.clear();
		// Agrupa por ficha, na ordem em que as fichas aparecem
		Map<String, List<Pendencia>> porFicha = new LinkedHashMap<String, List<Pendencia>>();
		for (Pendencia p : pendencias) {
			String ficha = p.getCampoInformacao() == null ? null : p.getCampoInformacao().getFicha();
			// Pendencies with no field, or with a blank ficha, are grouped under "Declaração".
			if (ficha == null || ficha.trim().isEmpty()) {
				ficha = "Declaração";
			}
			porFicha.computeIfAbsent(ficha, f -> new ArrayList<Pendencia>()).add(p);
		}
		for (Map.Entry<String, List<Pendencia>> grupo : porFicha.entrySet()) {
			linhas.add(new LinhaPendencia(grupo.getKey()));
			for (Pendencia p : grupo.getValue()) {
				linhas.add(new LinhaPendencia(p));
			}
		}
	}

	/** A linha, ou null fora da tabela. */
	public LinhaPendencia getLinhaPendenciaAt(int linha) {
		// The bounds check makes -1, the value for no selected row, return null instead of
		// throwing.
		return linha < 0 || linha >= linhas.size() ? null : linhas.get(linha);
	}

	/** A pendência da linha; null nas linhas de título e fora da tabela (linha -1). */
	public Pendencia getPendenciaAt(int linha) {
		LinhaPendencia l = getLinhaPendenciaAt(linha);
		return l == null ? null : l.getPendencia();
	}

	public int getTotalErros() {
		return conta(ERRO);
	}

	public int getTotalAvisos() {
		return conta(AVISO);
	}

	/**
	 * Title rows are skipped because their pendência is null, whatever their severity.
	 */
	private int conta(int severidade) {
		int total = 0;
		for (LinhaPendencia l : linhas) {
			if (l.getPendencia() != null && l.getSeveridade() == severidade) {
				total++;
			}
		}
		return total;
	}

	int[] getLargurasColunas() {
		return largurasColunas;
	}

	@Override
	public int getRowCount() {
		return linhas.size();
	}

	@Override
	public int getColumnCount() {
		return titulos.length;
	}

	@Override
	public String getColumnName(int coluna) {
		// An index outside titulos throws.
		return titulos[coluna];
	}
}
