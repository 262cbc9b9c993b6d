/*
 * Exercises the dependants tab of the PJ income form with suspended liability. A dependant is
 * first registered in the model, so the CPF typed in the rows has something to match. Two rows are
 * typed through editors 0 to 3 and 6, and the totals columns are checked. A CPF that belongs to no
 * dependant is then typed into an existing item, where the validator rejects it and shows its
 * message in the tooltip. The data is saved, closed and reopened, and a new panel shows the same
 * rows.
 */
package serpro.ppgd.irpf.gui.rendpjexigsuspensa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import classes.Mensagens;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.gui.FichaTeste;
import serpro.ppgd.irpf.rendpj.RendPJComExigibilidadeDependente;

/**
 * Ficha de rendimentos de PJ com exigibilidade suspensa, aba Dependentes: dois rendimentos com
 * os totais; um CPF que não é de dependente é recusado com a mensagem do validador; os dados
 * voltam depois de gravar e reabrir.
 */
class PainelDadosRendPJComExigibilidadeTest {

	@TempDir
	Path pasta;

	@AfterEach
	void restaura() {
		FichaTeste.restaurar();
	}

	@Test
	void doisRendimentosDeDependenteTotaisValidadorEGravacao() {
		DeclaracaoIRPF dec = FichaTeste.criarEAbrir(pasta);
		// novoObjeto adds a dependant and returns its index into itens(). This must happen before
		// the rows are typed, because their CPF is checked against the dependants list.
		Dependente dependente = dec.getDependentes().itens().get(dec.getDependentes().novoObjeto());
		dependente.getNome().setConteudo("João da Silva");
		dependente.getCpfDependente().setConteudo("39053344705");

		PainelDadosRendPJComExigibilidade ficha = new PainelDadosRendPJComExigibilidade();
		ficha.selecionarItem("Dependentes", false);
		assertEquals(RendPJComExigibilidadeDependente.NOME_FICHA, ficha.getTitulo());
		PainelAbaRendPJComExigibilidadeLista lista = ficha.getPainelDependentes();
		// Each row holds the CPF, source id, source name, income and withheld tax. The first four
		// go to editors 0 to 3 in order and the last to editor 6, which leaves editors 4 and 5
		// empty.
		String[][] dados = { { "390.533.447-05", "11.222.333/0001-81", "Empresa Alfa", "10.000,00", "700,00" },
				{ "390.533.447-05", "33.000.167/0001-01", "Empresa Beta", "4.500,00", "300,00" } };
		for (String[] d : dados) {
			PainelDetalheRendPJComExigibilidade detalhe = (PainelDetalheRendPJComExigibilidade) lista.criarDetalhe(lista.novoItem());
			for (int i = 0; i < 4; i++) {
				FichaTeste.digitar(detalhe.getEditores().get(i), d[i]);
			}
			FichaTeste.digitar(detalhe.getEditores().get(6), d[4]);
		}
		// Column 4 totals 10.000,00 + 4.500,00 and column 7 totals 700,00 + 300,00.
		assertEquals("14.500,00", FichaTeste.total(lista.getTabela(), 4));
		assertEquals("1.000,00", FichaTeste.total(lista.getTabela(), 7));

		// CPF que não é de dependente algum
		RendPJComExigibilidadeDependente primeiro = dec.getRendPJComExigibilidade().getColecaoRendPJComExigibilidadeDependente().itens().get(0);
		PainelDetalheRendPJComExigibilidade detalhe = (PainelDetalheRendPJComExigibilidade) lista.criarDetalhe(primeiro);
		FichaTeste.digitar(detalhe.getEditores().get(0), "111.444.777-35");
		assertFalse(primeiro.getCpfDependente().isValido());
		assertEquals(Mensagens.getMessage("rendacm_dep_cpf_nao_existe"),
				detalhe.getEditores().get(0).getComponenteEditor().getToolTipText());
		// The dependant's CPF is typed back, so the saved file carries the rows as first entered.
		FichaTeste.digitar(detalhe.getEditores().get(0), "390.533.447-05");

		FichaTeste.gravarFecharReabrir();
		PainelDadosRendPJComExigibilidade reaberta = new PainelDadosRendPJComExigibilidade();
		// Three rows means the two items plus the totals row. The source name is read one column
		// further right than in the titular tab.
		assertEquals(3, reaberta.getPainelDependentes().getTabela().getRowCount());
		assertEquals("Empresa Beta", FichaTeste.celula(reaberta.getPainelDependentes().getTabela(), 1, 3));
		assertEquals("14.500,00", FichaTeste.total(reaberta.getPainelDependentes().getTabela(), 4));
	}
}
