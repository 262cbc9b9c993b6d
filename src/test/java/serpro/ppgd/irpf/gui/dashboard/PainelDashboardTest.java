/*
 * Checks the Início panel: the result text and the map of fichas that have content, each with its
 * item count and the key of the ficha it opens. Changes made to the model show up only after
 * antesDeExibir, which the tests call before reading the panel again; a second test checks that
 * the type description follows a change of model.
 */
package serpro.ppgd.irpf.gui.dashboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import classes.Conectividade;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.FichasTeste;
import serpro.ppgd.irpf.gui.HelpTopics;
import serpro.ppgd.irpf.rendpj.RendPJTitular;

/** Início: o resultado da declaração e as fichas preenchidas, com o número de itens. */
class PainelDashboardTest {

	@TempDir
	Path pasta;

	@BeforeEach
	void prepara() {
		FichasTeste.usarPasta(pasta);
	}

	@AfterEach
	void restaura() {
		FichasTeste.restaurar();
	}

	@Test
	void mostraResultadoEFichasPreenchidas() {
		DeclaracaoIRPF dec = FichasTeste.criarEAbrir(FichasTeste.CPF_TITULAR, IdentificadorDeclaracao.AJUSTE);
		PainelDashboard painel = new PainelDashboard();
		assertEquals("Não há imposto a pagar nem a restituir", painel.getTextoResultado());
		// Só a identificação, que já diz se a declaração é retificadora
		assertEquals("[Identificação do Contribuinte]", painel.getFichasPreenchidas().keySet().toString());

		// novoObjeto gives the index of the new item, which is used to set its name.
		dec.getDependentes().itens().get(dec.getDependentes().novoObjeto()).getNome().setConteudo("João");
		dec.getDependentes().itens().get(dec.getDependentes().novoObjeto()).getNome().setConteudo("Ana");
		RendPJTitular rend = dec.getColecaoRendPJTitular().itens().get(dec.getColecaoRendPJTitular().novoObjeto());
		rend.getRendRecebidoPJ().setConteudo("30.000,00");
		// 30.000,00 of income with 3.000,00 withheld is expected to give a refund.
		rend.getImpostoRetidoFonte().setConteudo("3.000,00");
		// The panel recomputes only here; before this call it still shows the new declaration.
		painel.antesDeExibir();

		assertTrue(painel.getTextoResultado().startsWith("Imposto a restituir: R$ "), painel.getTextoResultado());
		Map<String, PainelDashboard.Entrada> fichas = painel.getFichasPreenchidas();
		assertEquals("Dependentes (2)", fichas.get("Dependentes").getTexto());
		assertEquals(HelpTopics.FICHA_DEPENDENTES, fichas.get("Dependentes").getChave());
		// The RendPJ item has to show up as some other ficha with one item; its display name is
		// not fixed here, so it is matched by count and key.
		assertTrue(fichas.values().stream().anyMatch(e -> e.getItens() == 1 && !e.getChave().equals(HelpTopics.FICHA_DEPENDENTES)),
				fichas.keySet().toString());
	}

	@Test
	void tipoSegueATrocaDeModelo() {
		DeclaracaoIRPF dec = FichasTeste.criarEAbrir(FichasTeste.CPF_TITULAR, IdentificadorDeclaracao.AJUSTE);
		PainelDashboard painel = new PainelDashboard();
		Conectividade.alterarTipoDeclaracao(dec);
		painel.antesDeExibir();
		// The type description must appear in one of the panel's labels after the model is
		// switched and antesDeExibir is called.
		assertTrue(textos(painel).contains(painel.getDescricaoTipo()), textos(painel).toString());
		assertTrue(painel.getDescricaoTipo().contains(dec.getIdentificadorDeclaracao().isCompleta() ? "Completa" : "Simplificado"));
	}

	/**
	 * Collects the text of every JLabel in the tree, depth first; labels are not searched further
	 * because of the else.
	 */
	private static List<String> textos(Container c) {
		List<String> textos = new ArrayList<String>();
		for (Component filho : c.getComponents()) {
			if (filho instanceof JLabel) {
				textos.add(((JLabel) filho).getText());
			} else if (filho instanceof Container) {
				textos.addAll(textos((Container) filho));
			}
		}
		return textos;
	}
}
