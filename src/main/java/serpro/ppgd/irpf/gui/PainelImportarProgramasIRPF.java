/*
 * Builds an import screen with three sections: four program files that are chosen separately but
 * imported together in one batch, a single income statement file, and a single health plan
 * statement file. Each open button shows a file chooser. The chosen files are kept in fields of
 * this panel, and their paths are shown in read-only text fields. The batch import button runs one
 * import object for each kind that has a selection, gathers the imported and not-imported counts
 * into a nine-slot array for a report dialog, and then clears every selection. The two statement
 * sections keep their chosen path only in their text field and pass it to an importer that lives
 * as long as the panel.
 */
package serpro.ppgd.irpf.gui;

import classes.Alertas;
import classes.ExercicioUtil;
import classes.ImportacaoAtividadeRural;
import classes.ImportacaoCarneLeao;
import classes.ImportacaoGanhosCapital;
import classes.ImportacaoMoedaEstrangeira;
import classes.Mensagens;

import java.awt.Color;
import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import serpro.ppgd.gui.filechooser.FileChooser;
import serpro.ppgd.gui.filechooser.FileChooserResponse;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.infraestrutura.util.ProcessoSwing;
import serpro.ppgd.irpf.declaracao.assistida.informeplanosaude.ImportadorInformePlanoSaude;
import serpro.ppgd.irpf.declaracao.assistida.informerendimentos.ImportadorInformeRendimentos;
import serpro.ppgd.negocio.ConstantesGlobais;

/**
 * Tela para as importações.
 *
 */
public class PainelImportarProgramasIRPF extends PainelDemonstrativoAb {

	/*
	 * (non-Javadoc)
	 * 
	 * A API do Java recomenda que seja declarado explicitamente um valor para <code>serialVersionUID</code>.
	 * 
	 * @see java.io.Serializable
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Batch selection state shared by the open handlers and the batch import handler. Null means
	 * nothing is chosen for that kind. An open handler sets the field when the chooser is
	 * approved, and botaoImportarProgramasActionPerformed reads it and then resets it to null.
	 * Rural activity is the only kind held as a single path string rather than a File array.
	 */
	File[] arquivosCarneLeao = null; 
	File[] arquivosGanhosCapital  = null;
	String caminhoAtividadeRural = null;
	File[] arquivosMoedaEstrangeira = null;
	
	/**
	 * Created once per panel and reused for every select and import of the income statement, so
	 * any state it keeps carries over between clicks.
	 */
	ImportadorInformeRendimentos importadorInformeRendimentos = new ImportadorInformeRendimentos();  
	
	/**
	 * Same lifetime as importadorInformeRendimentos: one instance per panel, shared by the health
	 * plan open and import handlers.
	 */
	ImportadorInformePlanoSaude importadorInformePlanoSaude = new ImportadorInformePlanoSaude();  
 
	/*
	 * Componentes
	 */	
	private JButton botaoImportarPlanoSaude;
	private JButton botaoImportarInformeRendimentos;
	private JButton botaoImportarProgramas;
	private JButton botaoAbrirAtividadeRural;
	private JButton botaoAbrirCarneLeao;
	private JButton botaoAbrirGanhosCapital;
	private JButton botaoAbrirMoedaEstrangeira;
	private JButton botaoAbrirPlanoSaude;
	private JButton botaoAbrirInformeRendimentos;
	/**
	 * These text fields are package-private and read-only. For the four batch kinds they only
	 * display paths, and the import uses the fields above. For the two statement kinds, the text
	 * itself is the path handed to the importer.
	 */
	JTextField campoAtividadeRural;
	JTextField campoCarneLeao;
	JTextField campoGanhosCapital;
	JTextField campoMoedaEstrangeira;
	JTextField campoPlanoSaude;
	JTextField campoInformeRendimentos;
	private JLabel rotuloPlanoSaude;
	private JLabel rotuloCarneLeao; 
	private JLabel rotuloGanhosCapital; 
	private JLabel rotuloAtividadeRural;
	private JLabel tituloProgramas;
	private JLabel rotuloMoedaEstrangeira;
	private JLabel tituloInformeRendimentos;
	private JLabel rotuloInformeRendimentos;
	private JLabel tituloPlanoSaude;
	private JPanel painelInformeRendimentos;
	private JPanel painelPlanoSaude;
	private JPanel painelArquivosProgramas;
	
	
	/**
	 * Construtor
	 */
	public PainelImportarProgramasIRPF() {
		super();
		// All components, listeners and layouts are built here, so every handler below can assume
		// the component fields are non-null once the constructor returns.
		initComponentes();
	}

	/**
	 * Inicializa e configura os componentes 
	 */
	private void initComponentes() {
		// Every component is instantiated before any is configured, because the listeners and
		// GroupLayout groups below refer to several of them at once.
		painelArquivosProgramas = new JPanel();
		botaoAbrirCarneLeao = new JButton();
		campoCarneLeao = new JTextField();
		rotuloCarneLeao = new JLabel();
		botaoAbrirGanhosCapital = new JButton();
		campoGanhosCapital = new JTextField();
		rotuloGanhosCapital = new JLabel();
		botaoAbrirAtividadeRural = new JButton();
		campoAtividadeRural = new JTextField();
		rotuloAtividadeRural = new JLabel();
		botaoAbrirMoedaEstrangeira = new JButton();
		campoMoedaEstrangeira = new JTextField();
		rotuloMoedaEstrangeira = new JLabel();
		tituloProgramas = new JLabel();
		botaoImportarProgramas = new JButton();
		tituloInformeRendimentos = new JLabel();
		painelInformeRendimentos = new JPanel();
		botaoAbrirInformeRendimentos = new JButton();
		campoInformeRendimentos = new JTextField();
		rotuloInformeRendimentos = new JLabel();
		botaoImportarInformeRendimentos = new JButton();
		tituloPlanoSaude = new JLabel();
		painelPlanoSaude = new JPanel();
		botaoAbrirPlanoSaude = new JButton();
		campoPlanoSaude = new JTextField();
		rotuloPlanoSaude = new JLabel();
		botaoImportarPlanoSaude = new JButton();

		// The panel background is light, while each section panel below is white with a thin light
		// border, which sets the sections apart.
		setBackground(new Color(241, 245, 249));

		painelArquivosProgramas.setBackground(new Color(255, 255, 255));
		painelArquivosProgramas.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

		// Each open button shows only an icon loaded from the classpath, and its accessible name
		// is set further down so it still has a readable label.
		botaoAbrirCarneLeao.setIcon(new ImageIcon(getClass().getResource("/icones/png16px/abrir.png"))); // NOI18N
		botaoAbrirCarneLeao.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				abrirCarneLeao(evt);
			}
		});

		// The tooltip copies the field text at this moment, when the field is still empty. Later
		// setText calls from the open handlers do not update it.
		campoCarneLeao.setEditable(false);
		campoCarneLeao.setToolTipText(campoCarneLeao.getText());

		rotuloCarneLeao.setFont(FontesUtil.FONTE_NORMAL);
		rotuloCarneLeao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		// The label names the kind of file and appends the previous exercise constant, so the row
		// tells which year's program data it expects.
		rotuloCarneLeao.setText("Carn\u00ea-Le\u00e3o " + ConstantesGlobais.EXERCICIO_ANTERIOR);
		rotuloCarneLeao.setBorder(
				BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(195, 195, 195)));

		botaoAbrirGanhosCapital.setIcon(new ImageIcon(getClass().getResource("/icones/png16px/abrir.png"))); // NOI18N
		botaoAbrirGanhosCapital.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				abrirGanhosCapital(evt);
			}
		});

		campoGanhosCapital.setEditable(false);
		campoGanhosCapital.setToolTipText(campoGanhosCapital.getText());

		rotuloGanhosCapital.setFont(FontesUtil.FONTE_NORMAL);
		rotuloGanhosCapital.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		rotuloGanhosCapital.setText("Ganhos de Capital " + ConstantesGlobais.EXERCICIO_ANTERIOR);
		rotuloGanhosCapital.setBorder(
				BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(195, 195, 195)));

		botaoAbrirAtividadeRural.setIcon(new ImageIcon(getClass().getResource("/icones/png16px/abrir.png"))); // NOI18N
		botaoAbrirAtividadeRural.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				abrirAtividadeRural(evt);
			}
		});

		campoAtividadeRural.setEditable(false);
		campoAtividadeRural.setToolTipText(campoAtividadeRural.getText());

		rotuloAtividadeRural.setFont(FontesUtil.FONTE_NORMAL);
		rotuloAtividadeRural.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		rotuloAtividadeRural.setText("Atividade Rural " + ConstantesGlobais.EXERCICIO_ANTERIOR);
		rotuloAtividadeRural.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(195, 195, 195)));

		botaoAbrirMoedaEstrangeira.setIcon(new ImageIcon(getClass().getResource("/icones/png16px/abrir.png"))); // NOI18N
		botaoAbrirMoedaEstrangeira.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				abrirMoedaEstrangeira(evt);
			}
		});

		campoMoedaEstrangeira.setEditable(false);
		campoMoedaEstrangeira.setToolTipText(campoMoedaEstrangeira.getText());

		rotuloMoedaEstrangeira.setFont(FontesUtil.FONTE_NORMAL);
		rotuloMoedaEstrangeira.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		// This label is longer than the others. The horizontal layout lets labels stretch while
		// the field and button keep fixed widths, so the extra length is taken up by the label
		// column.
		rotuloMoedaEstrangeira.setText("Ganhos de Capital em Moeda Estrangeira "
				+ ConstantesGlobais.EXERCICIO_ANTERIOR);
		rotuloMoedaEstrangeira.setBorder(
				BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(195, 195, 195)));

		// Horizontally, each of the four rows is label, field, then button. The label has default
		// minimum, preferred width 453 and unlimited maximum, so it absorbs any extra width. The
		// field is fixed at 161 and the button at 30.
		GroupLayout painelArquivosProgramasLayout = new GroupLayout(painelArquivosProgramas);
		painelArquivosProgramas.setLayout(painelArquivosProgramasLayout);
		painelArquivosProgramasLayout.setHorizontalGroup(
			painelArquivosProgramasLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(painelArquivosProgramasLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(painelArquivosProgramasLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(painelArquivosProgramasLayout.createSequentialGroup()
						.addComponent(rotuloCarneLeao, GroupLayout.DEFAULT_SIZE, 453, Short.MAX_VALUE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(campoCarneLeao, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(botaoAbrirCarneLeao, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
					.addGroup(GroupLayout.Alignment.TRAILING, painelArquivosProgramasLayout.createSequentialGroup()
						.addComponent(rotuloGanhosCapital, GroupLayout.DEFAULT_SIZE, 453, Short.MAX_VALUE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(campoGanhosCapital, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(botaoAbrirGanhosCapital, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
					.addGroup(painelArquivosProgramasLayout.createSequentialGroup()
						.addComponent(rotuloAtividadeRural, GroupLayout.DEFAULT_SIZE, 453, Short.MAX_VALUE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(campoAtividadeRural, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(botaoAbrirAtividadeRural, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
					.addGroup(painelArquivosProgramasLayout.createSequentialGroup()
						.addComponent(rotuloMoedaEstrangeira, GroupLayout.DEFAULT_SIZE, 453, Short.MAX_VALUE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(campoMoedaEstrangeira, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(botaoAbrirMoedaEstrangeira, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)))
				.addContainerGap())
		);
		// Vertically, each label and its field are centred together in a row. The Carne-Leão
		// button sits in a separate branch, after a 12-pixel gap and at a fixed height of 22,
		// instead of inside its row group. The other three buttons sit inside their rows at height
		// 22.
		painelArquivosProgramasLayout.setVerticalGroup(
			painelArquivosProgramasLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(painelArquivosProgramasLayout.createSequentialGroup()
				.addGroup(painelArquivosProgramasLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(painelArquivosProgramasLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(painelArquivosProgramasLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
							.addComponent(rotuloCarneLeao)
							.addComponent(campoCarneLeao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							)
						.addGap(5, 5, 5)
						.addGroup(painelArquivosProgramasLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addGroup(painelArquivosProgramasLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
								.addComponent(rotuloGanhosCapital)
								.addComponent(campoGanhosCapital, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
							.addComponent(botaoAbrirGanhosCapital, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(painelArquivosProgramasLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addGroup(painelArquivosProgramasLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
								.addComponent(rotuloAtividadeRural)
								.addComponent(campoAtividadeRural, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
							.addComponent(botaoAbrirAtividadeRural, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(painelArquivosProgramasLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addGroup(painelArquivosProgramasLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
								.addComponent(rotuloMoedaEstrangeira)
								.addComponent(campoMoedaEstrangeira, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
							.addComponent(botaoAbrirMoedaEstrangeira, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)))
					.addGroup(painelArquivosProgramasLayout.createSequentialGroup()
						.addGap(12, 12, 12)
						.addComponent(botaoAbrirCarneLeao, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		// Linking vertical size makes each label and its field equally tall, taking the larger of
		// the two preferred heights, so the matte underline of the label lines up with the field.
		painelArquivosProgramasLayout.linkSize(SwingConstants.VERTICAL, new Component[] {campoCarneLeao, rotuloCarneLeao});
		painelArquivosProgramasLayout.linkSize(SwingConstants.VERTICAL, new Component[] {campoGanhosCapital, rotuloGanhosCapital});
		painelArquivosProgramasLayout.linkSize(SwingConstants.VERTICAL, new Component[] {campoAtividadeRural, rotuloAtividadeRural});
		painelArquivosProgramasLayout.linkSize(SwingConstants.VERTICAL, new Component[] {campoMoedaEstrangeira, rotuloMoedaEstrangeira});

		// The accessible names describe icon-only buttons and unlabeled fields for screen readers.
		// The field names repeat the visible label text, including the previous exercise.
		botaoAbrirCarneLeao.getAccessibleContext().setAccessibleName("Escolher arquivo para importa\u00e7\u00e3o do Carn\u00ea-Le\u00e3o");
		campoCarneLeao.getAccessibleContext().setAccessibleName("Carn\u00ea-Le\u00e3o " + ConstantesGlobais.EXERCICIO_ANTERIOR);
		botaoAbrirGanhosCapital.getAccessibleContext().setAccessibleName("Escolher arquivo para importa\u00e7\u00e3o dos Ganhos de Capital");
		campoGanhosCapital.getAccessibleContext().setAccessibleName("Ganhos de Capital " + ConstantesGlobais.EXERCICIO_ANTERIOR);
		botaoAbrirAtividadeRural.getAccessibleContext().setAccessibleName("Escolher arquivo para importa\u00e7\u00e3o da Atividade Rural");
		campoAtividadeRural.getAccessibleContext().setAccessibleName("Atividade Rural " + ConstantesGlobais.EXERCICIO_ANTERIOR);
		botaoAbrirMoedaEstrangeira.getAccessibleContext().setAccessibleName("Escolher arquivo para importa\u00e7\u00e3o dos Ganhos de Capital em Moeda Estrangeira");
		campoMoedaEstrangeira.getAccessibleContext().setAccessibleName("Ganhos de Capital em Moeda Estrangeira " + ConstantesGlobais.EXERCICIO_ANTERIOR);

		tituloProgramas.setFont(FontesUtil.FONTE_TITULO_NORMAL);
		tituloProgramas.setForeground(new Color(0, 74, 106));
		tituloProgramas.setText("Programas IRPF");

		// All three import buttons use the same mnemonic 'i'.
		botaoImportarProgramas.setMnemonic('i');
		botaoImportarProgramas.setText("Importar");
		// This button runs the whole batch for the four program kinds at once. Files are only
		// stored by the open buttons and are processed here.
		botaoImportarProgramas.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botaoImportarProgramasActionPerformed(evt);
			}
		});

		tituloInformeRendimentos.setFont(FontesUtil.FONTE_TITULO_NORMAL);
		tituloInformeRendimentos.setForeground(new Color(0, 74, 106));
		tituloInformeRendimentos.setText("Informe de Rendimentos");

		painelInformeRendimentos.setBackground(new Color(255, 255, 255));
		painelInformeRendimentos.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

		// Unlike the batch rows, this handler asks the long-lived importer to pick the file and
		// puts the returned text straight into the field.
		botaoAbrirInformeRendimentos.setIcon(new ImageIcon(getClass().getResource("/icones/png16px/abrir.png"))); // NOI18N
		botaoAbrirInformeRendimentos.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botaoAbrirInformeRendimentosActionPerformed(evt);
			}
		});
		
		campoInformeRendimentos.setEditable(false);
		campoInformeRendimentos.setToolTipText(campoCarneLeao.getText());

		rotuloInformeRendimentos.setFont(FontesUtil.FONTE_NORMAL);
		rotuloInformeRendimentos.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		rotuloInformeRendimentos.setText("Informe de Rendimentos");
		rotuloInformeRendimentos.setBorder(
				BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(195, 195, 195)));

		// Single-row version of the batch layout: label stretching from 453, field fixed at 161,
		// button fixed at 30. The button is offset 12 pixels from the top at height 22.
		GroupLayout painelInformeRendimentosLayout = new GroupLayout(painelInformeRendimentos);
		painelInformeRendimentos.setLayout(painelInformeRendimentosLayout);
		painelInformeRendimentosLayout.setHorizontalGroup(
			painelInformeRendimentosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(painelInformeRendimentosLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(rotuloInformeRendimentos, GroupLayout.DEFAULT_SIZE, 453, Short.MAX_VALUE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(campoInformeRendimentos, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(botaoAbrirInformeRendimentos, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
				.addContainerGap())
		);
		painelInformeRendimentosLayout.setVerticalGroup(
			painelInformeRendimentosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(painelInformeRendimentosLayout.createSequentialGroup()
				.addGroup(painelInformeRendimentosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(painelInformeRendimentosLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(painelInformeRendimentosLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
							.addComponent(rotuloInformeRendimentos)
							.addComponent(campoInformeRendimentos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						)
					.addGroup(painelInformeRendimentosLayout.createSequentialGroup()
						.addGap(12, 12, 12)
						.addComponent(botaoAbrirInformeRendimentos, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		
		// Imports whatever path is currently in campoInformeRendimentos, and clears the field
		// afterwards.
		botaoImportarInformeRendimentos.setMnemonic('i');
		botaoImportarInformeRendimentos.setText("Importar");
		botaoImportarInformeRendimentos.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botaoImportarInformeRendimentosActionPerformed(evt);
			}
		});

		tituloPlanoSaude.setFont(FontesUtil.FONTE_TITULO_NORMAL);
		tituloPlanoSaude.setForeground(new Color(0, 74, 106));
		tituloPlanoSaude.setText("Informe de Plano de Sa\u00fade");

		painelPlanoSaude.setBackground(new Color(255, 255, 255));
		painelPlanoSaude.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

		// Mirrors the income statement row, but uses importadorInformePlanoSaude.
		botaoAbrirPlanoSaude.setIcon(new ImageIcon(getClass().getResource("/icones/png16px/abrir.png"))); // NOI18N
		botaoAbrirPlanoSaude.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botaoAbrirPlanoSaudeActionPerformed(evt);
			}
		});

		campoPlanoSaude.setEditable(false);
		campoPlanoSaude.setToolTipText(campoCarneLeao.getText());

		rotuloPlanoSaude.setFont(FontesUtil.FONTE_NORMAL);
		rotuloPlanoSaude.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		rotuloPlanoSaude.setText("Informe de Plano de Sa\u00fade");
		rotuloPlanoSaude.setBorder(
				BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(195, 195, 195)));

		// Same single-row arrangement as painelInformeRendimentos, with the same widths, gaps and
		// button height.
		GroupLayout painelPlanoSaudeLayout = new GroupLayout(painelPlanoSaude);
		painelPlanoSaude.setLayout(painelPlanoSaudeLayout);
		painelPlanoSaudeLayout.setHorizontalGroup(
			painelPlanoSaudeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(painelPlanoSaudeLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(rotuloPlanoSaude, GroupLayout.DEFAULT_SIZE, 453, Short.MAX_VALUE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(campoPlanoSaude, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(botaoAbrirPlanoSaude, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
				.addContainerGap())
		);
		painelPlanoSaudeLayout.setVerticalGroup(
			painelPlanoSaudeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(painelPlanoSaudeLayout.createSequentialGroup()
				.addGroup(painelPlanoSaudeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(painelPlanoSaudeLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(painelPlanoSaudeLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
							.addComponent(rotuloPlanoSaude)
							.addComponent(campoPlanoSaude, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						)
					.addGroup(painelPlanoSaudeLayout.createSequentialGroup()
						.addGap(12, 12, 12)
						.addComponent(botaoAbrirPlanoSaude, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		botaoImportarPlanoSaude.setMnemonic('i');
		botaoImportarPlanoSaude.setText("Importar");
		botaoImportarPlanoSaude.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botaoImportarPlanoSaudeActionPerformed(evt);
			}
		});
		
		// The outer layout stacks three sections top to bottom, each made of a title, a bordered
		// panel and its import button. The buttons align trailing, so they sit at the right edge.
		// Section panels stretch to the full width and keep their preferred height.
		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(painelArquivosProgramas, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(tituloProgramas)
					.addComponent(botaoImportarProgramas, GroupLayout.Alignment.TRAILING)
					.addComponent(painelInformeRendimentos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(tituloInformeRendimentos)
					.addComponent(botaoImportarInformeRendimentos, GroupLayout.Alignment.TRAILING)
					.addComponent(painelPlanoSaude, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(tituloPlanoSaude)
					.addComponent(botaoImportarPlanoSaude, GroupLayout.Alignment.TRAILING))
				.addContainerGap())
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(tituloProgramas)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(painelArquivosProgramas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(botaoImportarProgramas)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(tituloInformeRendimentos)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(painelInformeRendimentos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(botaoImportarInformeRendimentos)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(tituloPlanoSaude)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(painelPlanoSaude, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(botaoImportarPlanoSaude)
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		// foco no botão importar
		Set<KeyStroke> keys = new HashSet<KeyStroke>();
		// Passing this set replaces the default forward traversal keys of this button only, so a
		// plain TAB press is the single key that moves focus forward from it.
		keys.add(KeyStroke.getKeyStroke("pressed TAB"));
		botaoImportarProgramas.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, keys);
		
		// Define a tela de ajuda
		PlataformaPPGD.getPlataforma().setHelpID(this, "Índice");
	}

	/**
	 * Builds the chooser that ImportacaoCarneLeao configures and shows it modally over this panel.
	 * The dialog call is wrapped in a ProcessoSwing.Tarefa, and the Object returned by
	 * ProcessoSwing.executa is cast back to FileChooserResponse.
	 */
	void abrirCarneLeao(java.awt.event.ActionEvent evt) {
		final FileChooser seletor = ImportacaoCarneLeao.criarSeletorArquivos();
		FileChooserResponse resposta = (FileChooserResponse) ProcessoSwing.executa(new ProcessoSwing.Tarefa() {
			public Object run() {
				return seletor.showOpenDialog(PainelImportarProgramasIRPF.this);
			}
		});

		// Only an approved choice changes state. Cancelling or closing the dialog leaves any
		// earlier selection and its displayed text as they were.
		if (resposta == FileChooserResponse.APPROVE_OPTION) {
			// Every selected file is kept for the batch import. The field shows them joined, for
			// example "a.DEC;b.DEC;".
			arquivosCarneLeao = seletor.getSelectedFiles();
			campoCarneLeao.setText(joinFilePaths(seletor.getSelectedFiles()));
		}
	}

	/**
	 * Same flow as abrirCarneLeao, with the chooser built by ImportacaoGanhosCapital and the
	 * result stored in arquivosGanhosCapital.
	 */
	void abrirGanhosCapital(java.awt.event.ActionEvent evt) {
		final FileChooser seletor = ImportacaoGanhosCapital.criarSeletorArquivos();
		FileChooserResponse resposta = (FileChooserResponse) ProcessoSwing.executa(new ProcessoSwing.Tarefa() {
			public Object run() {
				return seletor.showOpenDialog(PainelImportarProgramasIRPF.this);
			}
		});

		if (resposta == FileChooserResponse.APPROVE_OPTION) {
			arquivosGanhosCapital = seletor.getSelectedFiles();
			campoGanhosCapital.setText(joinFilePaths(seletor.getSelectedFiles()));
		}
	}
	
	/**
	 * Same chooser flow, but the rural activity import takes one path.
	 */
	void abrirAtividadeRural(java.awt.event.ActionEvent evt) {
		final FileChooser seletor = ImportacaoAtividadeRural.criarSeletorArquivos();
		FileChooserResponse resposta = (FileChooserResponse) ProcessoSwing.executa(new ProcessoSwing.Tarefa() {
			public Object run() {
				return seletor.showOpenDialog(PainelImportarProgramasIRPF.this);
			}
		});

		if (resposta == FileChooserResponse.APPROVE_OPTION) {
			// Only getSelectedFile is kept, as a path string, while the field below still displays
			// every selected file joined.
			caminhoAtividadeRural = seletor.getSelectedFile().getPath();
			campoAtividadeRural.setText(joinFilePaths(seletor.getSelectedFiles()));
		}
	}
	
	/**
	 * Same flow as abrirCarneLeao, with the chooser built by ImportacaoMoedaEstrangeira and the
	 * result stored in arquivosMoedaEstrangeira.
	 */
	void abrirMoedaEstrangeira(java.awt.event.ActionEvent evt) {
		final FileChooser seletor = ImportacaoMoedaEstrangeira.criarSeletorArquivos();
		FileChooserResponse resposta = (FileChooserResponse) ProcessoSwing.executa(new ProcessoSwing.Tarefa() {
			public Object run() {
				return seletor.showOpenDialog(PainelImportarProgramasIRPF.this);
			}
		});

		if (resposta == FileChooserResponse.APPROVE_OPTION) {
			arquivosMoedaEstrangeira = seletor.getSelectedFiles();
			campoMoedaEstrangeira.setText(joinFilePaths(seletor.getSelectedFiles()));
		}
	}

	/**
	 * Joins File.toString values, each followed by ';', including after the last one. For example,
	 * files C:\x\a.DEC and C:\x\b.DEC give "C:\x\a.DEC;C:\x\b.DEC;", and an empty array gives "".
	 * A null array throws NullPointerException at arquivos.length.
	 */
	private static String joinFilePaths(File[] arquivos) {
		StringBuilder caminhos = new StringBuilder();

		for (int i = 0; i < arquivos.length; i++) {
			caminhos.append(arquivos[i]).append(";");
		}

		return caminhos.toString();
	}

	/**
	 * Runs the four batch imports in a fixed order: Carne-Leão, capital gains, rural activity,
	 * foreign currency. It then shows one report or a warning, and always clears all four
	 * selections and their fields.
	 */
	private void botaoImportarProgramasActionPerformed(java.awt.event.ActionEvent evt) {
		// posição 0: exercício; 1 a 4: importados; 5 a 8: não importados
		String exercicio = Integer.toString(ExercicioUtil.getExercicio() - 1);
		String[] resultados = new String[9];
		resultados[0] = exercicio;
		// Slots 1 to 8 start at "0", so any kind that was not selected still reports zero imported
		// and zero not imported.
		for (int i = 1; i < 9; i++) {
			resultados[i] = "0";
		}

		if (arquivosCarneLeao != null) {
			// A fresh import object is created per run. Carne-Leão is the only kind where
			// setSubstituirDados(true) is applied before executing.
			ImportacaoCarneLeao importacao = new ImportacaoCarneLeao();
			importacao.setSubstituirDados(true);
			importacao.setMultiplosArquivos(true);
			importacao.setArquivos(arquivosCarneLeao);
			importacao.setImportacaoEmLote(true);
			importacao.executarAcao(evt);
			// Counts are read only after executarAcao returns. Each kind writes its imported count
			// to slot n and its not-imported count to slot n + 4, here 1 and 5.
			resultados[1] = String.valueOf(importacao.getQuantidadeImportados());
			resultados[5] = String.valueOf(importacao.getQuantidadeNaoImportados());
		}

		if (arquivosGanhosCapital != null) {
			// This one uses multiple files and batch mode like Carne-Leão but does not call
			// setSubstituirDados. Its counts go to slots 2 and 6.
			ImportacaoGanhosCapital importacao = new ImportacaoGanhosCapital();
			importacao.setMultiplosArquivos(true);
			importacao.setArquivos(arquivosGanhosCapital);
			importacao.setImportacaoEmLote(true);
			importacao.executarAcao(evt);
			resultados[2] = String.valueOf(importacao.getQuantidadeImportados());
			resultados[6] = String.valueOf(importacao.getQuantidadeNaoImportados());
		}

		if (caminhoAtividadeRural != null) {
			// Rural activity is given the single stored path through setCaminhoArquivo instead of
			// a file array. Its counts fill slots 3 and 7.
			ImportacaoAtividadeRural importacao = new ImportacaoAtividadeRural();
			importacao.setCaminhoArquivo(caminhoAtividadeRural);
			importacao.setImportacaoEmLote(true);
			importacao.executarAcao(evt);
			resultados[3] = String.valueOf(importacao.getQuantidadeImportados());
			resultados[7] = String.valueOf(importacao.getQuantidadeNaoImportados());
		}

		if (arquivosMoedaEstrangeira != null) {
			// Same settings as capital gains. Its counts fill slots 4 and 8.
			ImportacaoMoedaEstrangeira importacao = new ImportacaoMoedaEstrangeira();
			importacao.setMultiplosArquivos(true);
			importacao.setArquivos(arquivosMoedaEstrangeira);
			importacao.setImportacaoEmLote(true);
			importacao.executarAcao(evt);
			resultados[4] = String.valueOf(importacao.getQuantidadeImportados());
			resultados[8] = String.valueOf(importacao.getQuantidadeNaoImportados());
		}

		// Checked after the import blocks. When all four are null, no import ran and a warning
		// asking for at least one file replaces the report. Both dialogs have a null parent.
		if (arquivosCarneLeao == null && caminhoAtividadeRural == null && arquivosGanhosCapital == null
				&& arquivosMoedaEstrangeira == null) {
			JOptionPane.showMessageDialog(null, "Informe pelo menos 1(um) arquivo para ser importado.",
					"Importa\u00e7\u00f5es", JOptionPane.INFORMATION_MESSAGE, Alertas.carregarIcone("/icones/atencao.png"));
		} else {
			// The nine strings fill the placeholders of the message template
			// "mensagem_resultado_importacoes" through Mensagens.getMensagemFormatada.
			JOptionPane.showMessageDialog(null, Mensagens.getMensagemFormatada("mensagem_resultado_importacoes", resultados),
					"Relat\u00f3rio de Importa\u00e7\u00f5es", JOptionPane.INFORMATION_MESSAGE,
					Alertas.carregarIcone("/icones/atencao.png"));
		}

		// The reset runs on every click, after the dialog is closed. Each selection is imported at
		// most once, and a new import needs a fresh choice in the file chooser.
		arquivosCarneLeao = null;
		arquivosGanhosCapital = null;
		caminhoAtividadeRural = null;
		arquivosMoedaEstrangeira = null;
		campoCarneLeao.setText("");
		campoGanhosCapital.setText("");
		campoAtividadeRural.setText("");
		campoMoedaEstrangeira.setText("");
	}
	
	/**
	 * ExercicioUtil.prepararImportacao is called before the importer is asked for a file. Whatever
	 * string selecionarArquivo returns replaces the field text, which the import button later uses
	 * as the path.
	 */
	private void botaoAbrirInformeRendimentosActionPerformed(java.awt.event.ActionEvent evt) {
		ExercicioUtil.prepararImportacao();
		campoInformeRendimentos.setText(importadorInformeRendimentos.selecionarArquivo());
	}
	
	private void botaoImportarInformeRendimentosActionPerformed(java.awt.event.ActionEvent evt) {
		ExercicioUtil.prepararImportacao();
		// The import runs only when the field has non-blank text. A field with only spaces counts
		// as empty and shows the alert over the main window.
		if (campoInformeRendimentos.getText() != null && !campoInformeRendimentos.getText().trim().isEmpty()) {
			importadorInformeRendimentos.importar(campoInformeRendimentos.getText());
		} else {
			Alertas.exibirMensagem(PlataformaPPGD.getPlataforma().getJanelaPrincipal(),
					"\u00c9 necess\u00e1rio indicar um arquivo de Informe de Rendimentos.");
		}
		// The field is cleared whether or not an import ran, so a second click without choosing
		// again only shows the alert.
		campoInformeRendimentos.setText("");
	}
	
	/**
	 * Same as the income statement flow: prepare, then let importadorInformePlanoSaude pick the
	 * file and show its returned text.
	 */
	private void botaoAbrirPlanoSaudeActionPerformed(java.awt.event.ActionEvent evt) {
		ExercicioUtil.prepararImportacao();
		campoPlanoSaude.setText(importadorInformePlanoSaude.selecionarArquivo());
	}
	
	private void botaoImportarPlanoSaudeActionPerformed(java.awt.event.ActionEvent evt) {
		ExercicioUtil.prepararImportacao();
		// Blank or whitespace-only text skips the import and shows the health plan alert over the
		// main window.
		if (campoPlanoSaude.getText() != null && !campoPlanoSaude.getText().trim().isEmpty()) {
			importadorInformePlanoSaude.importar(campoPlanoSaude.getText());
		} else {
			Alertas.exibirMensagem(PlataformaPPGD.getPlataforma().getJanelaPrincipal(),
					"\u00c9 necess\u00e1rio indicar um arquivo de Informe de Plano de Sa\u00fade.");
		}
		// The field is cleared on both branches, so each chosen file is imported at most once.
		campoPlanoSaude.setText("");
	}

	@Override
	public final boolean isPermiteVoltar() {
		// Always false for this screen, so the base panel is told that going back is not allowed.
		return false;
	}

	@Override
	public final String getAviso() {
		// The warning text is read by key from Mensagens each time it is requested.
		return Mensagens.getMensagem("aviso_importacao");
	}

	@Override
	public final JComponent getComponentePadrao() {
		// The Carne-Leão open button is returned as the default component of the panel.
		return botaoAbrirCarneLeao;
	}

	@Override
	public final ImageIcon getIcone() {
		// The 40-pixel import icon is loaded through Alertas on each call.
		return Alertas.carregarIcone("/icones/png40px/MN_import.png");
	}

	@Override
	public final String getTitulo() {
		// The title is read from Mensagens under the key "titulo_importacoes".
		return Mensagens.getMensagem("titulo_importacoes");
	} 

	@Override
	public final boolean isHabilitado() {
		// The screen always reports itself as enabled, whatever the state of the selections.
		return true;
	}
}
