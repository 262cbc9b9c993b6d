/*
 * Checks how fields and collections notify observers, and how validators and pending-item checks
 * report. Item is a list entry whose name field carries a severity 3 validator that fails on empty
 * text, and it adds that field to the ones checked for pending items. Registro records each
 * notification as an array of source, event, old value and new value, so tests can inspect every
 * call.
 */
package serpro.ppgd.negocio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import serpro.ppgd.irpf.AnoFormatoObservador;
import serpro.ppgd.irpf.EspacosNormalizadorObservador;

/**
 * Avisos aos observadores (campos e coleções), validação com severidades e pendências.
 */
class ObservadoresValidacaoTest {

	/** Um item de lista com um campo obrigatório. */
	public static class Item extends ObjetoNegocio {
		final Alfa nome = new Alfa(this, "Nome");

		public Item() {
			// Severity 3 is the level the pending-item test later reads back for each empty Item.
			nome.addValidador(new ValidadorDefault((byte) 3) {
				@Override
				public RetornoValidacao validarImplementado() {
					return getInformacao().isVazio() ? new RetornoValidacao("nome vazio", getSeveridade()) : null;
				}
			});
		}

		@Override
		protected List<Informacao> recuperarListaCamposPendencia() {
			// The superclass list is extended, not replaced, so the fields it already returns stay
			// checked.
			List<Informacao> campos = super.recuperarListaCamposPendencia();
			campos.add(nome);
			return campos;
		}
	}

	static class Registro extends Observador {
		final List<Object[]> avisos = new ArrayList<Object[]>();

		@Override
		public void notifica(Object origem, String evento, Object antigo, Object novo) {
			avisos.add(new Object[] { origem, evento, antigo, novo });
		}
	}

	@Test
	void campoAvisaSeusObservadoresEOsDoDono() {
		Item item = new Item();
		Registro doCampo = new Registro();
		Registro doDono = new Registro();
		item.nome.addObservador(doCampo);
		item.addObservador(doDono);

		// The second identical set must not notify, so exactly one record is expected; the owner's
		// observer gets the same change once.
		item.nome.setConteudo("Ana");
		item.nome.setConteudo("Ana");
		assertEquals(1, doCampo.avisos.size(), "sem mudança não há aviso");
		Object[] aviso = doCampo.avisos.get(0);
		assertSame(item.nome, aviso[0]);
		assertEquals("Nome", aviso[1]);
		assertEquals("", aviso[2]);
		assertEquals("Ana", aviso[3]);
		assertEquals(1, doDono.avisos.size());

		// With observers switched off, the change to Bia goes unrecorded and the remembered old
		// content stays Ana; forcaDisparoObservadores then sends one notification on demand.
		item.nome.setObservadoresAtivos(false);
		item.nome.setConteudo("Bia");
		item.nome.setObservadoresAtivos(true);
		assertEquals(1, doCampo.avisos.size());
		assertEquals("Ana", item.nome.getConteudoAntigo());
		item.nome.forcaDisparoObservadores();
		assertEquals(2, doCampo.avisos.size());
	}

	@Test
	void observadoresDoProgramaReescrevemOCampo() {
		Alfa ano = new Alfa(null, "Ano");
		// Built with 2050, the observer rewrites the content as it is set: 7 becomes 2007 and 75
		// becomes 1975.
		ano.addObservador(new AnoFormatoObservador("2050"));
		ano.setConteudo("7");
		assertEquals("2007", ano.naoFormatado());
		ano.setConteudo("75");
		assertEquals("1975", ano.naoFormatado());

		Alfa nome = new Alfa(null, "Nome");
		nome.addObservador(new EspacosNormalizadorObservador());
		// Leading and trailing spaces are dropped and inner runs of spaces collapse to one.
		nome.setConteudo("  Maria   da  Silva ");
		assertEquals("Maria da Silva", nome.naoFormatado());
	}

	@Test
	void colecaoAvisaInsercaoERemocaoComOItem() {
		Colecao<Item> colecao = new Colecao<Item>() {
		};
		Registro registro = new Registro();
		colecao.addObservador(registro);

		// novoObjeto returns the new item's index into itens(); the inserted and removed notices
		// both carry that item as the new value, in that order.
		Item novo = colecao.itens().get(colecao.novoObjeto());
		colecao.remove(novo);
		assertEquals("ObjetoInserido", registro.avisos.get(0)[1]);
		assertSame(novo, registro.avisos.get(0)[3]);
		assertEquals("ObjetoRemovido", registro.avisos.get(1)[1]);
		assertSame(novo, registro.avisos.get(1)[3]);
		assertTrue(colecao.isVazio());
	}

	@Test
	void validacaoGuardaASeveridadeMaisAlta() {
		Alfa campo = new Alfa(null, "Campo");
		campo.addValidador(new ValidadorDefault((byte) 2) {
			@Override
			public RetornoValidacao validarImplementado() {
				return new RetornoValidacao("atenção", getSeveridade());
			}
		});
		campo.addValidador(new ValidadorDefault((byte) 3) {
			@Override
			public RetornoValidacao validarImplementado() {
				return getInformacao().isVazio() ? new RetornoValidacao("erro", getSeveridade()) : null;
			}
		});
		// No validation has run yet, so the empty field still reports valid.
		assertTrue(campo.isValido(), "antes de validar");
		// Empty content makes both validators fail, and the severity 3 result ranks first; once
		// the field is filled, only the severity 2 warning remains.
		assertEquals(2, campo.validar().getLista().size());
		assertFalse(campo.isValido());
		assertEquals("erro", campo.getPrimeiroRetornoValidacaoMaisSevero().getMensagemValidacao());
		campo.setConteudo("x");
		campo.validar();
		assertEquals("atenção", campo.getPrimeiroRetornoValidacaoMaisSevero().getMensagemValidacao());
	}

	@Test
	void pendenciasDosItensLevamONumeroDoItem() {
		Colecao<Item> colecao = new Colecao<Item>() {
		};
		// Three items, with only the second named; the pending list holds the first and third,
		// numbered from 1 as items 1 and 3.
		colecao.novoObjeto();
		colecao.itens().get(colecao.novoObjeto()).nome.setConteudo("Ana");
		colecao.novoObjeto();

		List<Pendencia> pendencias = colecao.verificarPendencias(-1);
		assertEquals(2, pendencias.size());
		assertEquals(1, pendencias.get(0).getNumItem());
		assertEquals(3, pendencias.get(1).getNumItem());
		assertEquals(3, pendencias.get(0).getSeveridade());
		assertEquals("Nome", pendencias.get(0).getCampoInformacao().getNomeCampo());

		// Removing blank entries leaves only the named item, now at index 0.
		colecao.excluirRegistrosEmBranco();
		assertEquals(1, colecao.itens().size());
		assertEquals("Ana", colecao.itens().get(0).nome.naoFormatado());
	}
}
