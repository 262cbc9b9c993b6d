/*
 * Edits a Logico as a set of radio buttons rebuilt on every setInformacao, where the radios map
 * links each option code stored in the field to its button. mostraConteudo marks the button whose
 * key equals naoFormatado, and conteudoDigitado returns the key of the marked one. Clicking a
 * button writes through setarCampo at once, and aplicaEstado enables the buttons and paints the
 * background according to the field's state.
 */
package serpro.ppgd.gui.xbeans;

import java.awt.Color;
import java.awt.Font;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Logico;

/**
 * Editor de um Logico: um botão de opção por opção do campo (Sim/Não quando o campo não registra
 * opções); grava o código da opção marcada.
 */
public class JEditLogico extends JEditCampo {

	/**
	 * Insertion order keeps the buttons in the order the options were given.
	 */
	private final Map<String, JRadioButton> radios = new LinkedHashMap<String, JRadioButton>();
	private ButtonGroup grupo = new ButtonGroup();
	/**
	 * A null color leaves the panel transparent.
	 */
	private Color corNormal;
	private Color corReadOnly;

	public JEditLogico() {
		super(new JPanel());
		editor.setOpaque(false);
		setOrientacaoTexto(0);
	}

	/** Os botões de opção, pelo código da opção. */
	public Map<String, JRadioButton> getRadios() {
		return radios;
	}

	@Override
	public void setInformacao(Informacao<?> i) {
		// A null or non-Logico field also gets the Sim/Não pair.
		Map<String, String> opcoes = i instanceof Logico ? ((Logico) i).getOpcoes() : new LinkedHashMap<String, String>();
		if (opcoes.isEmpty()) {
			opcoes = new LinkedHashMap<String, String>();
			opcoes.put(Logico.SIM, Logico.LABEL_SIM);
			opcoes.put(Logico.NAO, Logico.LABEL_NAO);
		}
		// Clearing first keeps repeated calls from stacking old buttons or grouping them with the
		// new ones.
		editor.removeAll();
		radios.clear();
		grupo = new ButtonGroup();
		for (Map.Entry<String, String> opcao : opcoes.entrySet()) {
			JRadioButton radio = new JRadioButton(opcao.getValue());
			radio.setFont(getFont());
			radio.setOpaque(false);
			radio.addActionListener(e -> setarCampo());
			grupo.add(radio);
			editor.add(radio);
			radios.put(opcao.getKey(), radio);
		}
		// Must follow the rebuild, since the superclass calls mostraConteudo and atualizaEstado,
		// which read radios.
		super.setInformacao(i);
		editor.revalidate();
	}

	@Override
	protected void mostraConteudo() {
		// A content with no matching key, such as an empty one, leaves no button marked.
		JRadioButton marcado = informacao == null ? null : radios.get(informacao.naoFormatado());
		if (marcado != null) {
			marcado.setSelected(true);
		} else {
			grupo.clearSelection();
		}
	}

	@Override
	protected String conteudoDigitado() {
		for (Map.Entry<String, JRadioButton> r : radios.entrySet()) {
			if (r.getValue().isSelected()) {
				return r.getKey();
			}
		}
		// With no button marked, setarCampo has nothing to write.
		return null;
	}

	@Override
	protected void aplicaEstado(boolean habilitado, boolean editavel) {
		for (JRadioButton radio : radios.values()) {
			radio.setEnabled(habilitado && editavel);
		}
		// For a read-only field with no corReadOnly set, cor is null and the panel becomes
		// transparent.
		Color cor = editavel ? corNormal : corReadOnly;
		editor.setOpaque(cor != null);
		editor.setBackground(cor);
	}

	/** 0: opções lado a lado; 1: uma abaixo da outra. */
	public void setOrientacaoTexto(int orientacao) {
		editor.setLayout(new BoxLayout(editor, orientacao == 0 ? BoxLayout.X_AXIS : BoxLayout.Y_AXIS));
	}

	/** Estilo da fonte das opções (Font.PLAIN, Font.BOLD...). */
	public void setEstiloFonte(int estilo) {
		setFont(getFont().deriveFont(estilo));
	}

	@Override
	public void setFont(Font f) {
		super.setFont(f);
		// setFont can run while the superclass constructor is still executing, before radios is
		// assigned.
		if (radios != null) {
			for (JRadioButton radio : radios.values()) {
				radio.setFont(f);
			}
		}
	}

	public void setCorBackgroundComponenteNormal(Color cor) {
		corNormal = cor;
		atualizaEstado();
	}

	public void setCorBackgroundComponenteReadOnly(Color cor) {
		corReadOnly = cor;
		atualizaEstado();
	}
}
