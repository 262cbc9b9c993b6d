/*
 * Drives the rural activity forms end to end through the real main window. Setup points storage at
 * a temporary folder, creates a declaration for a fixed CPF and opens it. Each test then opens a
 * form through AcaoAbrirFicha on the requested tab, adds items with the list's Novo action, types
 * into the editors bound to model fields and checks totals and computed results. Every Swing call
 * goes through JanelaTeste.emSwing, so it runs on the event thread and finishes before the next
 * assertion. Each test closes and reopens the declaration and checks the values again, and all
 * tests are skipped when there is no display.
 */
package serpro.ppgd.irpf.gui.atividaderural;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.nio.file.Path;

import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import classes.AcaoAbrirFicha;
import serpro.ppgd.gui.xbeans.JEditLogico;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCodigo;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.atividaderural.BemAR;
import serpro.ppgd.irpf.atividaderural.DividaAR;
import serpro.ppgd.irpf.atividaderural.brasil.ApuracaoResultadoBrasil;
import serpro.ppgd.irpf.atividaderural.brasil.ImovelARBrasil;
import serpro.ppgd.irpf.atividaderural.exterior.ReceitaDespesa;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.FichaTeste;
import serpro.ppgd.irpf.gui.HelpTopics;
import serpro.ppgd.irpf.gui.JanelaTeste;
import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;

/**
 * Fichas da Atividade Rural a partir do início do programa: cada ficha é aberta pelo seu botão
 * (AcaoAbrirFicha) na aba pedida, os dados são digitados nas telas, os totais e o resultado são
 * conferidos e tudo volta depois de gravar, fechar e reabrir a declaração.
 */
class AtividadeRuralTest {

	@TempDir
	Path pasta;

	@BeforeEach
	void abre() {
		// Without a display the main window cannot be built, so the test is skipped before any
		// setup happens.
		assumeFalse(GraphicsEnvironment.isHeadless());
		// The order matters: the folder must be set before the declaration is created in it, and
		// the declaration must exist before abrir can find it by CPF.
		JanelaTeste.usarPasta(pasta);
		JanelaTeste.criar(JanelaTeste.CPF_1, "Maria da Silva");
		JanelaTeste.abrir(JanelaTeste.CPF_1);
	}

	@AfterEach
	void fecha() {
		// restaurar puts back the user.home saved by usarPasta, which never ran if the assumption
		// skipped setup.
		if (!GraphicsEnvironment.isHeadless()) {
			JanelaTeste.restaurar();
		}
	}

	/** Abre a ficha na aba dada e devolve o painel da aba. */
	static PainelDemonstrativoAb abrirFicha(final String ficha, final String aba) {
		// The action runs on the event thread and emSwing waits for it, so the controller's
		// current panel is already the new form when it is read below.
		JanelaTeste.emSwing(new Runnable() {
			public void run() {
				new AcaoAbrirFicha(ficha, aba).actionPerformed(JanelaTeste.evento());
			}
		});
		Navegador painel = AppWindowController.getPainelAtual();
		// The form is identified by comparing its class name with the HelpTopics constant, so
		// these constants must be fully qualified class names.
		assertEquals(ficha, painel.getClass().getName());
		// Without a tab the form panel itself is returned; with a tab, the component selected in
		// its tab pane is returned, which is the panel that holds the table.
		return aba == null ? (PainelDemonstrativoAb) painel : (PainelDemonstrativoAb) painel.getAbas().getSelectedComponent();
	}

	/** Clica Novo na lista e devolve o detalhe que se abriu. */
	static PainelDemonstrativoAb novo(final PainelDemonstrativoAb lista) {
		// Novo makes the controller show the detail panel, so the current panel right after is the
		// detail for the new item.
		JanelaTeste.emSwing(new Runnable() {
			public void run() {
				lista.incluirItem(JanelaTeste.evento());
			}
		});
		return (PainelDemonstrativoAb) AppWindowController.getPainelAtual();
	}

	static void digitar(final Container painel, final serpro.ppgd.negocio.Informacao<?> campo, final String texto) {
		JanelaTeste.emSwing(new Runnable() {
			public void run() {
				// The editor is looked up by the model field it edits, so the tests do not depend
				// on the field's position on screen.
				FichaTeste.digitar(FichaTeste.editorDe(painel, campo), texto);
			}
		});
	}

	/** Grava, fecha e reabre a declaração; devolve a declaração lida do disco. */
	static DeclaracaoIRPF gravarFecharReabrir() {
		// No separate save call is made here, so the reopened values the tests check depend on
		// what fechaDeclaracao leaves stored.
		JanelaTeste.emSwing(new Runnable() {
			public void run() {
				AppWindowController.fechaDeclaracao();
			}
		});
		JanelaTeste.abrir(JanelaTeste.CPF_1);
		return IRPFFacade.getInstancia().getDeclaracao();
	}

	@SuppressWarnings("unchecked")
	static <T extends Component> T achar(final Container c, final Class<T> tipo) {
		for (Component filho : c.getComponents()) {
			if (tipo.isInstance(filho)) {
				return (T) filho;
			}
			if (filho instanceof Container) {
				T achado = achar((Container) filho, tipo);
				if (achado != null) {
					return achado;
				}
			}
		}
		return null;
	}

	/**
	 * Writes through the table model on the event thread, the same path a cell edit takes, so the
	 * model's validation and totals are exercised.
	 */
	static void celula(final TableModel modelo, final String texto, final int linha, final int coluna) {
		JanelaTeste.emSwing(new Runnable() {
			public void run() {
				modelo.setValueAt(texto, linha, coluna);
			}
		});
	}

	@Test
	void dadosDoImovelExploradoDoisImoveis() {
		// Each row holds the activity name, property name, location and Nirf, in the order the
		// loop below types them.
		String[][] imoveis = { { "Agricultura", "Fazenda Boa Vista", "Uberaba/MG", "12345678" }, { "Pecuária", "Sítio Esperança", "Lavras/MG", "87654321" } };
		PainelDemonstrativoAb lista = abrirFicha(HelpTopics.FICHA_AR_IMOVEL, "Brasil");
		for (String[] dados : imoveis) {
			PainelDemonstrativoAb detalhe = novo(lista);
			// Novo appends the property, so the last item of the collection is the one the new
			// detail panel edits.
			ImovelARBrasil imovel = IRPFFacade.getInstancia().getAtividadeRural().getBrasil().getIdentificacaoImovel().itens()
					.get(IRPFFacade.getInstancia().getAtividadeRural().getBrasil().getIdentificacaoImovel().itens().size() - 1);
			// A atividade é escolhida pelo nome, na lista de sugestões do campo
			JanelaTeste.emSwing(() -> {
				// The activity is typed as text into the focus component, and setaCampo then
				// resolves that text to an entry of the suggestion list.
				JAutoCompleteEditCodigo atividade = (JAutoCompleteEditCodigo) FichaTeste.editorDe(detalhe, imovel.getCodigo());
				((JTextComponent) atividade.getComponenteFoco()).setText(dados[0]);
				atividade.setaCampo();
			});
			digitar(detalhe, imovel.getNome(), dados[1]);
			digitar(detalhe, imovel.getLocalizacao(), dados[2]);
			// O editor do Nirf só aceita algarismos: as letras digitadas ficam de fora
			digitar(detalhe, imovel.getNirf(), "ab" + dados[3]);
			// Typing "ab" before the digits should leave only the eight digits stored.
			assertEquals(dados[3], imovel.getNirf().naoFormatado());
			// The list is reopened after each detail, so the next Novo starts from the list and
			// the table reflects the item just added.
			lista = abrirFicha(HelpTopics.FICHA_AR_IMOVEL, "Brasil");
		}
		assertEquals(2, lista.getTabela().getModel().getRowCount());
		assertEquals("Sítio Esperança", FichaTeste.celula(lista.getTabela(), 1, 2));
		// The chosen activity is stored as its code, not its name; the second property is expected
		// to have code "2".
		assertEquals("2", IRPFFacade.getInstancia().getAtividadeRural().getBrasil().getIdentificacaoImovel().itens().get(1).getCodigo().naoFormatado());

		gravarFecharReabrir();
		PainelDemonstrativoAb reaberta = abrirFicha(HelpTopics.FICHA_AR_IMOVEL, "Brasil");
		assertEquals(2, reaberta.getTabela().getModel().getRowCount());
		assertEquals("Fazenda Boa Vista", FichaTeste.celula(reaberta.getTabela(), 0, 2));
		assertEquals("87654321", FichaTeste.celula(reaberta.getTabela(), 1, 4));
	}

	@Test
	void receitasEDespesasMensaisExteriorEApuracao() {
		// Each row of this table is a month; column 1 holds the receipts and column 2 the
		// expenses.
		PainelAbaReceitasDespesasBrasil brasil = (PainelAbaReceitasDespesasBrasil) abrirFicha(HelpTopics.FICHA_AR_RECEITAS_DESPESAS, "Brasil");
		TableModel meses = brasil.getTabela().getModel();
		celula(meses, "10.000,00", 0, 1);
		celula(meses, "4.000,00", 0, 2);
		celula(meses, "5.000,00", 1, 1);
		celula(meses, "1.000,00", 1, 2);
		// Texto que não é valor é recusado: o mês fica como estava
		celula(meses, "dez mil", 1, 1);
		assertEquals("5.000,00", FichaTeste.celula(brasil.getTabela(), 1, 1));
		// Receipts total 10.000 + 5.000 = 15.000 and expenses 4.000 + 1.000 = 5.000; the refused
		// text does not enter the total.
		assertEquals("15.000,00", FichaTeste.total(brasil.getTabela(), 1));
		assertEquals("5.000,00", FichaTeste.total(brasil.getTabela(), 2));

		PainelDemonstrativoAb exterior = abrirFicha(HelpTopics.FICHA_AR_RECEITAS_DESPESAS, "Exterior");
		PainelDemonstrativoAb detalhe = novo(exterior);
		// The exterior collection was empty, so Novo makes this the item at index 0.
		ReceitaDespesa pais = IRPFFacade.getInstancia().getAtividadeRural().getExterior().getReceitasDespesas().itens().get(0);
		digitar(detalhe, pais.getReceitaBruta(), "3.000,00");
		digitar(detalhe, pais.getDespesaCusteio(), "1.000,00");
		digitar(detalhe, pais.getResultadoI_EmDolar(), "400,00");
		assertEquals("2.000,00", pais.getResultadoIMoedaOriginal().formatado());

		// Apuração: resultado I = 15.000 - 5.000; com o prejuízo anterior de 3.000, tributa-se 7.000
		PainelAbaApuracaoResultadoBrasil apuracao = (PainelAbaApuracaoResultadoBrasil) abrirFicha(HelpTopics.FICHA_AR_APURACAO, "Brasil");
		ApuracaoResultadoBrasil ar = IRPFFacade.getInstancia().getAtividadeRural().getBrasil().getApuracaoResultado();
		assertEquals("10.000,00", ar.getResultadoI().formatado());
		digitar(apuracao, ar.getPrejuizoExercicioAnterior(), "3.000,00");
		// Typing the previous year's loss lowers the taxable result: 10.000 − 3.000 = 7.000.
		assertEquals("7.000,00", ar.getResultadoTributavel().formatado());
		// Pela opção do limite de 20% da receita bruta tributam-se 3.000 (20% de 15.000)
		JanelaTeste.emSwing(() -> ((JEditLogico) FichaTeste.editorDe(apuracao, ar.getOpcaoFormaApuracao())).getRadios().get("S").doClick());
		assertEquals("3.000,00", ar.getResultadoTributavel().formatado());
		// The exterior tab of the results form is opened to check that it loads on the same
		// declaration; its dollar result should match the 400,00 typed in the exterior detail.
		PainelAbaApuracaoResultadoExterior apuracaoExterior = (PainelAbaApuracaoResultadoExterior) abrirFicha(HelpTopics.FICHA_AR_APURACAO, "Exterior");
		assertNotNull(apuracaoExterior);
		assertEquals("400,00", IRPFFacade.getInstancia().getAtividadeRural().getExterior().getApuracaoResultado().getResultadoI_EmDolar().formatado());
		// O resultado chega ao cálculo do imposto: 3.000 do Brasil mais os 400 dólares em reais
		String emReais = IRPFFacade.getInstancia().getAtividadeRural().getExterior().getApuracaoResultado().getResultadoI_EmReais().formatado();
		assertEquals("1.936,28", emReais);
		// The declaration's taxable rural result adds the Brazil result, 3.000, to the exterior
		// result in reais, 1.936,28, giving 4.936,28.
		assertEquals("4.936,28", IRPFFacade.getInstancia().getDeclaracao().getModelo().getResultadoTributavelAR().formatado());

		gravarFecharReabrir();
		PainelAbaReceitasDespesasBrasil reaberta = (PainelAbaReceitasDespesasBrasil) abrirFicha(HelpTopics.FICHA_AR_RECEITAS_DESPESAS, "Brasil");
		assertEquals("15.000,00", FichaTeste.total(reaberta.getTabela(), 1));
		// After reopening, the 20% option chosen before is still in effect, so the taxable result
		// stays 3.000,00 rather than 7.000,00.
		assertEquals("3.000,00", IRPFFacade.getInstancia().getAtividadeRural().getBrasil().getApuracaoResultado().getResultadoTributavel().formatado());
		assertEquals(1, IRPFFacade.getInstancia().getAtividadeRural().getExterior().getReceitasDespesas().itens().size());
	}

	@Test
	void movimentacaoDoRebanho() {
		PainelDemonstrativoAb aba = abrirFicha(HelpTopics.FICHA_AR_REBANHO, "Brasil");
		// The herd table is nested inside the tab panel, so it is found by type rather than
		// through getTabela.
		TabelaMovimentacaoRebanho tabela = achar(aba, TabelaMovimentacaoRebanho.class);
		// Only columns 1, 3 and 5 of row 0 are filled: 100, 20 and 15.
		celula(tabela.getModel(), "100", 0, 1);
		celula(tabela.getModel(), "20", 0, 3);
		celula(tabela.getModel(), "15", 0, 5);
		celula(tabela.getModel(), "30", 3, 1);
		// O estoque final é calculado e não se edita
		assertEquals(false, tabela.getModel().isCellEditable(0, 6));
		// With columns 2 and 4 left empty, the expected final stock is 100 + 20 − 15 = 105.
		assertEquals("105", FichaTeste.celula(tabela, 0, 6));

		gravarFecharReabrir();
		TabelaMovimentacaoRebanho reaberta = achar(abrirFicha(HelpTopics.FICHA_AR_REBANHO, "Brasil"), TabelaMovimentacaoRebanho.class);
		assertEquals("105", FichaTeste.celula(reaberta, 0, 6));
		// Row 3 has only its starting 30, so its final stock should also be 30.
		assertEquals("30", FichaTeste.celula(reaberta, 3, 6));
	}

	@Test
	void bensDaAtividadeRural() {
		// This form is opened with no tab, so abrirFicha returns the form panel itself.
		PainelDemonstrativoAb lista = abrirFicha(HelpTopics.FICHA_AR_BENS, null);
		String[][] bens = { { "Trator", "150.000,00" }, { "Galpão", "80.000,00" } };
		for (String[] dados : bens) {
			PainelDemonstrativoAb detalhe = novo(lista);
			BemAR bem = IRPFFacade.getInstancia().getAtividadeRural().getBens().itens()
					.get(IRPFFacade.getInstancia().getAtividadeRural().getBens().itens().size() - 1);
			digitar(detalhe, bem.getDiscriminacao(), dados[0]);
			digitar(detalhe, bem.getValor(), dados[1]);
			lista = abrirFicha(HelpTopics.FICHA_AR_BENS, null);
		}
		assertEquals(2, lista.getTabela().getModel().getRowCount());

		gravarFecharReabrir();
		PainelDemonstrativoAb reaberta = abrirFicha(HelpTopics.FICHA_AR_BENS, null);
		assertEquals(2, reaberta.getTabela().getModel().getRowCount());
		// After reopening, the second asset's description and value are expected in columns 3 and
		// 4 of row 1.
		assertEquals("Galpão", FichaTeste.celula(reaberta.getTabela(), 1, 3));
		assertEquals("80.000,00", FichaTeste.celula(reaberta.getTabela(), 1, 4));
	}

	@Test
	void dividasVinculadasBrasilEExterior() {
		// Each tab keeps its own debt collection, so the same steps run once per tab and each list
		// should show exactly one row.
		for (String aba : new String[] { "Brasil", "Exterior" }) {
			PainelDemonstrativoAb lista = abrirFicha(HelpTopics.FICHA_AR_DIVIDAS, aba);
			PainelDemonstrativoAb detalhe = novo(lista);
			serpro.ppgd.irpf.atividaderural.DividasAR dividas = aba.equals("Brasil")
					? IRPFFacade.getInstancia().getAtividadeRural().getBrasil().getDividas()
					: IRPFFacade.getInstancia().getAtividadeRural().getExterior().getDividas();
			// Index 0 is the new debt, because each tab's collection is empty until its own Novo.
			DividaAR divida = dividas.itens().get(0);
			digitar(detalhe, divida.getDiscriminacao(), "Financiamento " + aba);
			digitar(detalhe, divida.getContraidasAteExercicioAnterior(), "20.000,00");
			digitar(detalhe, divida.getContraidasAteExercicioAtual(), "12.000,00");
			lista = abrirFicha(HelpTopics.FICHA_AR_DIVIDAS, aba);
			assertEquals(1, lista.getTabela().getModel().getRowCount());
			// Column 3 of the list is expected to show the amount typed for the current year,
			// 12.000,00.
			assertEquals("12.000,00", FichaTeste.celula(lista.getTabela(), 0, 3));
		}

		gravarFecharReabrir();
		PainelDemonstrativoAb reaberta = abrirFicha(HelpTopics.FICHA_AR_DIVIDAS, "Exterior");
		// The exterior debt keeps its description after reopening, in column 1 of the only row.
		assertEquals("Financiamento Exterior", FichaTeste.celula(reaberta.getTabela(), 0, 1));
		assertTrue(reaberta.getTabela().getModel().getColumnName(3).contains("2023"));
	}
}
