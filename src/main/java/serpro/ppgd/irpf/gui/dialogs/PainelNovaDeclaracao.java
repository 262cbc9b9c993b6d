package serpro.ppgd.irpf.gui.dialogs;

import classes.Alertas;
import classes.Mensagens;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.HelpTopics;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.componente.JanelaComponente;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Logico;

/**
 * Formulário da nova declaração, exibido na área principal: CPF e nome do contribuinte e o tipo
 * da declaração em três grupos (ajuste anual, final de espólio, saída definitiva), cada um
 * original ou retificadora com o número do recibo da declaração anterior. Entrar num campo de um
 * grupo escolhe o grupo. Criar recusa CPF inválido, cria a declaração pelo IRPFFacade e a abre
 * (a de ajuste depois da explicação sobre a opção pela tributação).
 */
public class PainelNovaDeclaracao extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;

	/**
	 * TIPOS and NOMES_TIPOS are indexed by group: 0 ajuste, 1 espólio, 2 saída. The widget arrays
	 * below and the focus listeners follow this order, and limpar defaults to index 0.
	 */
	private static final String[] TIPOS = { IdentificadorDeclaracao.AJUSTE, IdentificadorDeclaracao.ESPOLIO,
			IdentificadorDeclaracao.SAIDA };
	private static final String[] NOMES_TIPOS = { "Declaração de Ajuste Anual", "Declaração Final de Espólio",
			"Declaração de Saída Definitiva do País" };

	/** O cabeçalho da declaração sendo criada; um novo a cada exibição. */
	private IdentificadorDeclaracao id;

	final JEditCPF campoCpf = new JEditCPF();
	final JEditAlfa campoNome = new JEditAlfa();
	final JRadioButton[] opcoesTipo = new JRadioButton[3];
	final JRadioButton[] opcoesOriginal = new JRadioButton[3];
	final JRadioButton[] opcoesRetificadora = new JRadioButton[3];
	final JTextField[] camposRecibo = new JTextField[3];
	final JButton botaoCriar = new JButton("Criar Declaração");
	final JButton botaoCancelar = new JButton("Cancelar");

	public PainelNovaDeclaracao() {
		setLayout(new GridBagLayout());
		setBackground(new Color(241, 245, 249));
		setBorder(BorderFactory.createEmptyBorder(10, 16, 10, 16));
		campoNome.setMaxChars(60);
		campoCpf.setName("campoCpfNovaDeclaracao");
		campoNome.setName("campoNomeNovaDeclaracao");

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(4, 4, 4, 4);
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridy = 0;
		add(rotulo("CPF do contribuinte"), c);
		c.gridx = 1;
		c.weightx = 0.3;
		add(campoCpf, c);
		c.gridx = 0;
		c.gridy = 1;
		c.weightx = 0;
		add(rotulo("Nome"), c);
		c.gridx = 1;
		c.gridwidth = 3;
		c.weightx = 1;
		add(campoNome, c);

		ButtonGroup grupoTipos = new ButtonGroup();
		OuvinteNovaDeclaracaoTipo mudouTipo = new OuvinteNovaDeclaracaoTipo(this);
		// Nine listeners, three per group, in the order original, retificadora, recibo. They are
		// picked as focos[g * 3 + i] against the campos array, so both orders must match.
		java.awt.event.FocusListener[] focos = { new FocoNovaDeclaracaoAjusteOriginal(this), new FocoNovaDeclaracaoAjusteRetificadora(this),
				new FocoNovaDeclaracaoAjusteRecibo(this), new FocoNovaDeclaracaoEspolioOriginal(this), new FocoNovaDeclaracaoEspolioRetificadora(this),
				new FocoNovaDeclaracaoEspolioRecibo(this), new FocoNovaDeclaracaoSaidaOriginal(this), new FocoNovaDeclaracaoSaidaRetificadora(this),
				new FocoNovaDeclaracaoSaidaRecibo(this) };
		for (int g = 0; g < 3; g++) {
			opcoesTipo[g] = new JRadioButton(NOMES_TIPOS[g]);
			opcoesOriginal[g] = new JRadioButton("Original");
			opcoesRetificadora[g] = new JRadioButton("Retificadora");
			camposRecibo[g] = new JTextField(14);
			camposRecibo[g].setToolTipText("Número do recibo da declaração anterior (12 dígitos)");
			grupoTipos.add(opcoesTipo[g]);
			// Each group gets its own ButtonGroup, so it keeps its original/retificadora choice
			// while grupoTipos allows only one type at a time.
			ButtonGroup grupoRetificacao = new ButtonGroup();
			grupoRetificacao.add(opcoesOriginal[g]);
			grupoRetificacao.add(opcoesRetificadora[g]);
			JComponent[] campos = { opcoesOriginal[g], opcoesRetificadora[g], camposRecibo[g] };
			for (int i = 0; i < 3; i++) {
				campos[i].addFocusListener(focos[g * 3 + i]);
				campos[i].setOpaque(false);
			}
			for (JRadioButton r : new JRadioButton[] { opcoesTipo[g], opcoesOriginal[g], opcoesRetificadora[g] }) {
				r.setFont(FontesUtil.FONTE_NORMAL);
				r.setOpaque(false);
				r.addActionListener(mudouTipo);
			}
			// The text field is made opaque again after the loop above cleared it. This must come
			// after that loop.
			camposRecibo[g].setOpaque(true);

			JPanel grupo = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 2));
			grupo.setOpaque(false);
			grupo.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));
			grupo.add(opcoesTipo[g]);
			grupo.add(opcoesOriginal[g]);
			grupo.add(opcoesRetificadora[g]);
			grupo.add(rotulo("Nº do recibo"));
			grupo.add(camposRecibo[g]);
			c.gridx = 0;
			c.gridy = 2 + g;
			c.gridwidth = 4;
			add(grupo, c);
		}

		botaoCriar.setIcon(Alertas.carregarIcone("/icones/png20px/MN_novo.png"));
		botaoCriar.addActionListener(new OuvinteNovaDeclaracao(this));
		botaoCancelar.addActionListener(new OuvinteNovaDeclaracaoCancelar(this));
		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 0));
		botoes.setOpaque(false);
		botoes.add(botaoCriar);
		botoes.add(botaoCancelar);
		c.gridy = 5;
		c.insets = new Insets(14, 4, 4, 4);
		add(botoes, c);
		// This empty label with weighty 1 takes the spare height and keeps the form at the top.
		c.gridy = 6;
		c.weighty = 1;
		add(new JLabel(), c);
		// limpar uses every field built above and creates the first id, so it must run last.
		limpar();
	}

	private static JLabel rotulo(String texto) {
		JLabel rotulo = new JLabel(texto);
		rotulo.setFont(FontesUtil.FONTE_NORMAL);
		return rotulo;
	}

	/** Começa uma declaração em branco: ajuste anual original. */
	void limpar() {
		// The fields are filled from a fresh identifier, so the form shows that identifier's
		// defaults.
		id = new IdentificadorDeclaracao();
		campoCpf.setInformacao(id.getCpf());
		campoNome.setInformacao(id.getNome());
		for (int g = 0; g < 3; g++) {
			opcoesOriginal[g].setSelected(true);
			camposRecibo[g].setText("");
		}
		opcoesTipo[0].setSelected(true);
		atualizarHabilitados();
	}

	/** Escolhe o grupo do tipo de declaração dado (IdentificadorDeclaracao.AJUSTE, ESPOLIO, SAIDA). */
	public void setTipoDeclaracaoAES(String tipo) {
		// A type that matches none of TIPOS leaves the current choice unchanged.
		for (int g = 0; g < 3; g++) {
			if (TIPOS[g].equals(tipo)) {
				selecionarGrupo(g);
			}
		}
	}

	private void selecionarGrupo(int g) {
		opcoesTipo[g].setSelected(true);
		atualizarHabilitados();
	}

	private int grupoEscolhido() {
		for (int g = 0; g < 3; g++) {
			if (opcoesTipo[g].isSelected()) {
				return g;
			}
		}
		// Falls back to the ajuste group when no type is selected.
		return 0;
	}

	/** O recibo só se informa na retificadora do grupo escolhido. */
	private void atualizarHabilitados() {
		int escolhido = grupoEscolhido();
		for (int g = 0; g < 3; g++) {
			// Recibo fields of other groups are disabled and keep their text. Validation and
			// creation read only the chosen group.
			camposRecibo[g].setEnabled(g == escolhido && opcoesRetificadora[g].isSelected());
		}
	}

	// --- Ouvintes (FocoNovaDeclaracao* e OuvinteNovaDeclaracao*)

	void focoGrupoAjuste() {
		selecionarGrupo(0);
	}

	void focoGrupoEspolio() {
		selecionarGrupo(1);
	}

	void focoGrupoSaida() {
		selecionarGrupo(2);
	}

	/** Criar Declaração. */
	void acaoNovaDeclaracao(ActionEvent evento) {
		String erro = validarDados();
		if (erro != null) {
			Alertas.exibirErro(erro);
			return;
		}
		// validarDados has already copied the typed CPF into id, so id is read here rather than
		// the widget.
		String cpf = id.getCpf().naoFormatado();
		if (IRPFFacade.existeDeclaracao(cpf)
				&& !Alertas.confirmar("ConfirmarSubstituirDeclaracaoNova", new String[] { id.getCpf().formatado() })) {
			return;
		}
		// criarDeclaracao ends with limpar, which replaces id. From here on, use criado and the
		// cpf captured above, not id.
		final IdentificadorDeclaracao criado = criarDeclaracao();
		if (criado.isAjuste()) {
			// A explicação da opção pela tributação abre a declaração quando é fechada
			PainelInformaRegimeTributacao regime = new PainelInformaRegimeTributacao(criado);
			JanelaComponente janela = new JanelaComponente(SwingUtilities.getWindowAncestor(this), "Opção pela Tributação", true, regime);
			janela.addWindowListener(regime);
			janela.setVisible(true);
		} else {
			DeclaracaoIRPF declaracao = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(cpf);
			new AcaoDeclaracao(declaracao).actionPerformed(evento);
		}
	}

	/** Cancelar: volta à tela de boas-vindas. */
	void acaoCancelar(ActionEvent evento) {
		limpar();
		AppWindowController.abrePainel(HelpTopics.PAINEL_BEM_VINDOS);
	}

	/** Mudou o tipo ou a retificação: só o recibo do grupo escolhido, se retificadora, é editável. */
	void acaoMudouTipo(ActionEvent evento) {
		Object origem = evento.getSource();
		for (int g = 0; g < 3; g++) {
			// Picking original or retificadora in a group also picks that group's type.
			if (origem == opcoesOriginal[g] || origem == opcoesRetificadora[g]) {
				opcoesTipo[g].setSelected(true);
			}
		}
		atualizarHabilitados();
	}

	/**
	 * Confere o que foi digitado; devolve a mensagem (ou a chave dela) do primeiro problema, ou
	 * null quando a declaração pode ser criada.
	 */
	String validarDados() {
		// Copies the typed text into id's fields. The checks below read id, not the widgets, so
		// this must come first.
		campoCpf.setarCampo();
		campoNome.setarCampo();
		if (id.getCpf().isVazio()) {
			return "Informe o CPF do contribuinte.";
		}
		id.getCpf().validar();
		if (!id.getCpf().isValido()) {
			return "cpf_invalido";
		}
		if (id.getNome().naoFormatado().trim().isEmpty()) {
			return "Informe o nome do contribuinte.";
		}
		int g = grupoEscolhido();
		// Only the chosen group's recibo is checked. Digits are counted after stripping everything
		// else, so "1234.5678-9012" passes with 12.
		if (opcoesRetificadora[g].isSelected() && numeroRecibo(g).length() != 12) {
			return "Informe o número do recibo da declaração anterior, com 12 dígitos.";
		}
		return null;
	}

	private String numeroRecibo(int g) {
		// Keeps digits only: "12.34-56" gives "123456".
		return camposRecibo[g].getText().replaceAll("\\D", "");
	}

	/**
	 * Cria (e grava) a declaração com o que foi informado, substituindo a de mesmo CPF, e
	 * devolve o seu identificador. O formulário volta ao branco.
	 */
	IdentificadorDeclaracao criarDeclaracao() {
		int g = grupoEscolhido();
		// novo is the same object as id. limpar below replaces id, but novo still holds the
		// filled-in data.
		IdentificadorDeclaracao novo = id;
		novo.getTipoDeclaracaoAES().setConteudo(TIPOS[g]);
		novo.getTipoDeclaracao().setConteudo(IdentificadorDeclaracao.COMPLETA);
		novo.getExercicio().setConteudo(ConstantesGlobais.EXERCICIO);
		boolean retificadora = opcoesRetificadora[g].isSelected();
		novo.getDeclaracaoRetificadora().setConteudo(retificadora ? Logico.SIM : Logico.NAO);
		novo.getNumReciboDecRetif().setConteudo(retificadora ? numeroRecibo(g) : "");
		String cpf = novo.getCpf().naoFormatado();
		// Any declaration with the same CPF is deleted before creation. The confirmation is the
		// caller's job.
		if (IRPFFacade.existeDeclaracao(cpf)) {
			IRPFFacade.excluirDeclaracao(cpf);
		}
		IRPFFacade.criarDeclaracao(novo);
		AppWindowController.atualizaListeners();
		limpar();
		return novo;
	}

	// --- Painel

	@Override
	public void antesDeExibir() {
		// Each time the panel is shown, it starts from a blank ajuste original.
		limpar();
	}

	@Override
	public String getNomeTela() {
		return "Nova Declaração";
	}

	@Override
	public ImageIcon getIconeAba() {
		return Alertas.carregarIcone("/icones/png40px/DE_rfb.png");
	}

	@Override
	public String getTextoAjuda() {
		return Mensagens.getMensagem("orientacao_nova_declaracao");
	}

	@Override
	public JComponent getComponentePadrao() {
		return campoCpf.getComponenteFoco();
	}

	@Override
	public boolean permiteVoltar() {
		return false;
	}
}
