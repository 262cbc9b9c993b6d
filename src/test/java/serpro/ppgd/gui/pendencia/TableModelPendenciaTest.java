/*
 * Checks how the pendency table model lays out its rows. Each form (ficha) gets one title row, in
 * the order the forms first appear, followed by that form's pendencies in input order; the model
 * also keeps error and warning totals. The helpers build a pendency on a field whose owner carries
 * the form name, and a model whose getValueAt returns the row object.
 */
package serpro.ppgd.gui.pendencia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Pendencia;
import serpro.ppgd.negocio.RetornoValidacao;

/**
 * As linhas do modelo de pendências: títulos por ficha, pendências e totais.
 */
class TableModelPendenciaTest {

	private static Pendencia pendencia(String ficha, String campo, String mensagem, int severidade) {
		ObjetoNegocio dono = new ObjetoNegocio();
		dono.setFicha(ficha);
		// The owner's ficha decides the group. In the test below, severity 3 shows as Erro and
		// severity 2 as Aviso.
		return new Pendencia(new Alfa(dono, campo), new RetornoValidacao(mensagem, (byte) severidade), "Painel", -1, null);
	}

	private static TableModelPendencia modelo(List<Pendencia> pendencias) {
		return new TableModelPendencia(new String[] { "Tipo", "Campo" }, 1, new int[] { 15, 430 }, pendencias) {
			private static final long serialVersionUID = 1L;

			public Object getValueAt(int linha, int coluna) {
				return getLinhaPendenciaAt(linha);
			}
		};
	}

	@Test
	void agrupaPorFichaEContaErrosEAvisos() {
		Pendencia erroCpf = pendencia("Dependentes", "CPF", "CPF inválido", 3);
		Pendencia avisoNome = pendencia("Identificação", "Nome", "Confira o nome", 2);
		Pendencia erroData = pendencia("Dependentes", "Data", "Data inválida", 3);
		TableModelPendencia modelo = modelo(new ArrayList<Pendencia>());
		assertEquals(0, modelo.getRowCount());

		// Worked layout: erroCpf and erroData share Dependentes, so rows 0 to 2 are its title and
		// both errors; avisoNome's Identificação then takes rows 3 and 4.
		modelo.atualizaPendencias(Arrays.asList(erroCpf, avisoNome, erroData));

		// Dependentes (título, CPF, Data), Identificação (título, Nome)
		assertEquals(5, modelo.getRowCount());
		// Title rows have severity 0 and no pendency, and their Campo text is the form name.
		assertEquals(0, modelo.getLinhaPendenciaAt(0).getSeveridade());
		assertEquals("Dependentes", modelo.getLinhaPendenciaAt(0).getCampo());
		assertNull(modelo.getPendenciaAt(0));
		assertSame(erroCpf, modelo.getPendenciaAt(1));
		assertSame(erroData, modelo.getPendenciaAt(2));
		assertEquals("Identificação", modelo.getLinhaPendenciaAt(3).getCampo());
		assertSame(avisoNome, modelo.getPendenciaAt(4));
		// A pendency row's Campo text joins the field name and the message with " - ".
		assertEquals("Nome - Confira o nome", modelo.getLinhaPendenciaAt(4).getCampo());
		assertEquals("Aviso", modelo.getLinhaPendenciaAt(4).getSeveridadeAsString());
		assertEquals("Erro", modelo.getLinhaPendenciaAt(1).getSeveridadeAsString());
		assertNull(modelo.getPendenciaAt(-1), "nenhuma linha selecionada");
		assertEquals(2, modelo.getTotalErros());
		assertEquals(1, modelo.getTotalAvisos());
		assertEquals("Campo", modelo.getColumnName(1));
	}
}
